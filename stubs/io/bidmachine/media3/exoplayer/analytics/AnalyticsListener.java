// Stand-in for BidMachine's copy of Media3: the analytics listener and its event time.
package io.bidmachine.media3.exoplayer.analytics;

public interface AnalyticsListener {
    final class EventTime {
    }
}
