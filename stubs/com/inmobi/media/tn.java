// Stand-in for a renamed InMobi SDK helper that hands a view to its callback.
package com.inmobi.media;

import android.view.View;

public final class tn {
    public static void a(View view, sn callback) {
        callback.a(view);
    }
}
