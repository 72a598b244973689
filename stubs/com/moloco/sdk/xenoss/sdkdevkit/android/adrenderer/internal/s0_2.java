// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Ad renderer.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class s0_2 {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
