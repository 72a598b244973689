// Stand-in for Moloco's external link handler under its renamed name; with no browser here it keeps the last URL.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class G0_2 {
    public String lastUrl;

    public void a(String url) {
        lastUrl = url;
    }
}
