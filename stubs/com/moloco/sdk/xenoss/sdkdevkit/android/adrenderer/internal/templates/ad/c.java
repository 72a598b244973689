// Stand-in for a renamed Moloco ad template: c and e are handed to its loader.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad;

public class c {
    public final Object c;
    public final Object e;

    public c(Object c, Object e) {
        this.c = c;
        this.e = e;
    }
}
