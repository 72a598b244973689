// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Media downloaded to a file.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public class h extends i {
    public final java.io.File a;

    public h(java.io.File a) {
        this.a = a;
    }
}
