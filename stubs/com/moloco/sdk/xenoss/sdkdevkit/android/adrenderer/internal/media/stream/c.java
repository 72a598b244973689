// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Media stream: its state and the listener told of each new state.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public class c {
    public Object a;
    public kotlin.jvm.functions.Function1<Object, Object> d;

    public void a(Object state) {
        this.a = state;
        if (d != null) d.invoke(state);
    }
}
