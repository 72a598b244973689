// Stand-in for Verve HyBid SDK: its reporting controller; reports are kept in memory, nothing is sent.
package net.pubnative.lite.sdk.analytics;

import java.util.ArrayList;
import java.util.List;

public class ReportingController {
    public final List<Object> events = new ArrayList<>();
    public final List<Object> trackers = new ArrayList<>();

    public static void b(ReportingController controller, ReportingEvent event) {
        controller.events.add(event);
    }

    public static void a(ReportingController controller, net.pubnative.lite.sdk.analytics.tracker.ReportingTracker tracker) {
        controller.trackers.add(tracker);
    }
}
