// Stand-in for Moloco's URL-opening callback under its renamed name.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall;

public interface k {
    void a(String url);
}
