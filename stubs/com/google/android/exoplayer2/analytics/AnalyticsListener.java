// Stand-in for ExoPlayer 2: the analytics listener and its event time.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    final class EventTime {
    }
}
