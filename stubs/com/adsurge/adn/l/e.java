// Stand-in for AdSurge ad SDK internals under their renamed names (not on Maven Central), run by the merged runnable app.colors.DispatchRunnable (kinds 5-9): the media metrics listener, which keeps the events it is given (no metrics session here).
package com.adsurge.adn.l;

import java.util.ArrayList;
import java.util.List;

public class e {
    public final List<Object> events = new ArrayList<>();

    public void a(android.media.metrics.NetworkEvent event) {
        events.add(event);
    }

    public void a(android.media.metrics.PlaybackStateEvent event) {
        events.add(event);
    }

    public void a(android.media.metrics.PlaybackErrorEvent event) {
        events.add(event);
    }

    public void a(android.media.metrics.TrackChangeEvent event) {
        events.add(event);
    }

    public void a(android.media.metrics.PlaybackMetrics metrics) {
        events.add(metrics);
    }
}
