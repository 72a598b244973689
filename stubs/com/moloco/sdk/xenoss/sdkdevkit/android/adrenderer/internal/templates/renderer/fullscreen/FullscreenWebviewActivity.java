// Stand-in for the Moloco ad SDK's full-screen web ad activity (not on Maven Central): h = the
// shown activity, held weakly (none: this stand-in shows no ad).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class FullscreenWebviewActivity extends Activity {
    public static WeakReference<FullscreenWebviewActivity> h;
}
