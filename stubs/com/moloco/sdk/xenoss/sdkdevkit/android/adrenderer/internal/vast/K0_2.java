// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. VAST tracker: keeps the tracking URLs it was asked to fire (no outside host is called).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

public class K0_2 {
    public final java.util.List<Object> fired = new java.util.ArrayList<>();
}
