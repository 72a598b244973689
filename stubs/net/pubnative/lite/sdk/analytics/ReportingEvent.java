// Stand-in for Verve HyBid SDK: a reporting event.
package net.pubnative.lite.sdk.analytics;

public class ReportingEvent {
}
