// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central), named by the
// merged supplier app.dispatch2.ContextSupplier: its context step gives nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import android.content.Context;

public final class F {
    public static Object c(Context context) {
        return null;
    }

    /** Fires the tracking URLs through the tracker (it keeps them). */
    public static void g(K0_2 tracker, java.util.List<?> urls, Object error, int flags) {
        tracker.fired.addAll(urls);
    }
}
