// Stand-in for a renamed Moloco VAST companion creative: a its tracking pixels.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

import java.util.List;

public class k {
    public final List<String> a;

    public k(List<String> a) {
        this.a = a;
    }
}
