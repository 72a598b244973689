// Stand-in for AndroidX Media3 ExoPlayer: the analytics collector's per-event steps under their renamed names; no player runs here, so no event reaches the listener.
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

/**
 * Each step drops its event; in Media3 these lambdas hand the event time and value to the
 * listener's matching callback.
 */
public class DefaultAnalyticsCollector {
    public static void U(AnalyticsListener.EventTime time, PlaybackParameters value, AnalyticsListener listener) {
    }

    public static void j0(AnalyticsListener.EventTime time, Player.Commands value, AnalyticsListener listener) {
    }

    public static void l0(AnalyticsListener.EventTime time, AudioAttributes value, AnalyticsListener listener) {
    }

    public static void e0(AnalyticsListener.EventTime time, Metadata value, AnalyticsListener listener) {
    }

    public static void h0(AnalyticsListener.EventTime time, Tracks value, AnalyticsListener listener) {
    }

    public static void Y(AnalyticsListener.EventTime time, List value, AnalyticsListener listener) {
    }

    public static void c0(AnalyticsListener.EventTime time, DeviceInfo value, AnalyticsListener listener) {
    }

    public static void f(AnalyticsListener.EventTime time, VideoSize value, AnalyticsListener listener) {
    }

    public static void B(AnalyticsListener.EventTime time, CueGroup value, AnalyticsListener listener) {
    }

    public static void r(AnalyticsListener.EventTime time, TrackSelectionParameters value, AnalyticsListener listener) {
    }

    public static void G(DefaultAnalyticsCollector collector, Player player, AnalyticsListener listener, FlagSet flags) {
    }

    public static void h(AnalyticsListener.EventTime time, int reason, Player.PositionInfo oldPosition,
                         Player.PositionInfo newPosition, AnalyticsListener listener) {
    }
}
