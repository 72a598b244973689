// Stand-in for an AppLovin SDK internal under its renamed name (not on Maven Central), named by the
// merged touch listener app.dispatch2.TouchListener: its touch hook consumes nothing.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.view.View;

public final class b_2 {
    public static boolean c(View view, MotionEvent event) {
        return false;
    }
}
