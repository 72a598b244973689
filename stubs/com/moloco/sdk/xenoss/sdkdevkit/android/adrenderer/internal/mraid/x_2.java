// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. MRAID web view.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class x_2 extends p_2 {
}
