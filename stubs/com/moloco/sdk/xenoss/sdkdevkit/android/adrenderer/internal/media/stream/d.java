// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Stream state: downloading to a file.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public class d {
    public final java.io.File a;

    public d(java.io.File a) {
        this.a = a;
    }
}
