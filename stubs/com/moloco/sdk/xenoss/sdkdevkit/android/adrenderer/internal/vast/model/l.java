// Stand-in for a renamed Moloco VAST linear creative: a holds impressions (d), tracking (e, may be null) and clicks (f).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

import java.util.List;

public class l {
    public final Linear a;

    public l(Linear a) {
        this.a = a;
    }

    public static class Linear {
        public final List<String> d;
        public final a_2 e;
        public final List<String> f;

        public Linear(List<String> d, a_2 e, List<String> f) {
            this.d = d;
            this.e = e;
            this.f = f;
        }
    }
}
