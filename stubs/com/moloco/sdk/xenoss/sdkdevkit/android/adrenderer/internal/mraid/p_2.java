// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. MRAID view.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class p_2 {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
