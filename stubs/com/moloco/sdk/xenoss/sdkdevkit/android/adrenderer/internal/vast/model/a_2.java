// Stand-in for a renamed Moloco VAST tracking report: events and click tracking URLs.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

import java.util.List;

public class a_2 {
    public final Object a;
    public final List<String> b;
    public final List<String> c;

    public a_2(Object a, List<String> b, List<String> c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
