// Stand-in for Verve HyBid SDK: a reporting tracker.
package net.pubnative.lite.sdk.analytics.tracker;

public class ReportingTracker {
}
