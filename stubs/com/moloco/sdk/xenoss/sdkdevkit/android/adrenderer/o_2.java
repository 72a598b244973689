// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Something the renderer destroys.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public interface o_2 {
    void destroy();
}
