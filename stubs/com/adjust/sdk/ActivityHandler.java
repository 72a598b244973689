// Stand-in for Adjust's activity handler (SDK internal): its renamed start-up and third-party
// sharing steps; no Adjust session runs and nothing is sent.
package com.adjust.sdk;

public class ActivityHandler {
    public static void g(ActivityHandler handler, AdjustConfig config) {
    }

    public static void U(AdjustThirdPartySharing sharing, ActivityHandler handler) {
    }
}
