// Stand-in for Amazon APS internals under their renamed names: the MRAID close-button step; no ad is shown here.
package com.amazon.aps.ads.util;

public class ApsMraidHandler {
    public static void e(ApsMraidHandler handler) {
    }
}
