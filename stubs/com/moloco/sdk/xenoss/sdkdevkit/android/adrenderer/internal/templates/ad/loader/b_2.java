// Stand-in for a renamed Moloco ad template loader: holds the markup and the template's parts.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader;

public class b_2 {
    public final String markup;
    public final Object c;
    public final Object e;

    public b_2(String markup, Object c, Object e) {
        this.markup = markup;
        this.c = c;
        this.e = e;
    }
}
