// Stand-in for Moloco SDK internals under their renamed names: a renderer view and its click sink.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

public class h {
    public final Sink b = new Sink();

    public static class Sink {
        public String last;

        public void a(String url) {
            last = url;
        }
    }
}
