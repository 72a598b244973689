// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Registry of live listeners by id.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class X {
    public static final java.util.Map<Integer, Object> a = new java.util.concurrent.ConcurrentHashMap<>();
}
