// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Media download result.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public class i {
}
