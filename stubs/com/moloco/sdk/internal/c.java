// Stand-in for a renamed Moloco SDK callback run with a view once it is attached to a window.
package com.moloco.sdk.internal;

import android.view.View;
import kotlin.jvm.functions.Function1;

public class c {
    public final Function1<View, ?> action;

    public c(Function1<View, ?> action) {
        this.action = action;
    }

    public static void a(c callback, View view) {
        callback.action.invoke(view);
    }
}
