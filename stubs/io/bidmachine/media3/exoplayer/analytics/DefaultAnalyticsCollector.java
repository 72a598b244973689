// Stand-in for BidMachine's copy of Media3: the analytics collector's position-discontinuity step
// under its renamed name; no player runs here, so no event reaches the listener.
package io.bidmachine.media3.exoplayer.analytics;

public class DefaultAnalyticsCollector {
    public static void P(AnalyticsListener.EventTime time, int reason, Object oldPosition,
                         Object newPosition, AnalyticsListener listener) {
    }
}
