// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the deferred steps the app's merged runnables name do nothing here.
package com.inmobi.media;

public class W1_2 {
    public static void a(W1_2 target) {
    }

    /** The ad container's layout step (renamed); no ad is laid out here. */
    public static void a(W1_2 target, android.widget.RelativeLayout container) {
    }
}
