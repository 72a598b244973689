// Stand-in for a renamed Moloco VAST ad: c holds its creatives in groups (d a skip reason, e the creative).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import java.util.List;

public class k {
    public final List<List<Entry>> c;

    public k(List<List<Entry>> c) {
        this.c = c;
    }

    public static class Entry {
        public final String d;
        public final Object e;

        public Entry(String d, Object e) {
            this.d = d;
            this.e = e;
        }
    }
}
