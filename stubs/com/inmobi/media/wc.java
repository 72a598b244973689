// Stand-in for an InMobi SDK internal under its renamed name (not on Maven Central), named by the
// merged runnables of app/dispatch2: its touch hook consumes nothing.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public final class wc {
    public static boolean a(View view, MotionEvent event) {
        return false;
    }

    /** Its key hook: no ad view is shown here, so the key is not consumed. */
    public static boolean a(wc owner, View view, int keyCode, android.view.KeyEvent event) {
        return false;
    }
}
