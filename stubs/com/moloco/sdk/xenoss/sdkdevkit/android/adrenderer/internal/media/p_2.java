// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Media config: chunk size in bytes.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public class p_2 {
    public final int a;

    public p_2(int a) {
        this.a = a;
    }
}
