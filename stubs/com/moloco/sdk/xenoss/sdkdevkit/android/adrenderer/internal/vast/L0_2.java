// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Gives the VAST tracker.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

public class L0_2 {
    private static final K0_2 tracker = new K0_2();

    public static K0_2 a() {
        return tracker;
    }
}
