// Stand-in for AndroidX Media3 ExoPlayer: the analytics listener and its event time.
package androidx.media3.exoplayer.analytics;

public interface AnalyticsListener {
    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
