// Stand-in for ExoPlayer 2: the analytics collector's position-discontinuity step under its renamed
// name; no player runs here, so no event reaches the listener.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Player;

public class DefaultAnalyticsCollector {
    public static void j0(AnalyticsListener.EventTime time, int reason, Player.PositionInfo oldPosition,
                          Player.PositionInfo newPosition, AnalyticsListener listener) {
    }

    // The collector's iteration-finished step (empty in the library as well).
    public static void g(AnalyticsListener listener, com.google.android.exoplayer2.util.FlagSet flags) {
    }
}
