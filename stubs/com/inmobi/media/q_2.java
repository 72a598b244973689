// Stand-in for an InMobi SDK internal under its renamed name (not on Maven Central), named by the
// merged runnables of app/dispatch2: its context step gives nothing.
package com.inmobi.media;

import android.content.Context;

public final class q_2 {
    public static Object a(Context context) {
        return null;
    }

    public static void a(Context context, k task) {
        task.a(context);
    }
}
