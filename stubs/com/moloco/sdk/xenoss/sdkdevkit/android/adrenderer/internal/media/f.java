// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Media download failures (e: client error, h: server error).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public class f extends i {
    public static final f e = new f();
    public static final f h = new f();
}
