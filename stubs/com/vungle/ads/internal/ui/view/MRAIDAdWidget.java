// Stand-in for Vungle's MRAID ad widget (its renamed touch hook; Vungle reaches its own servers): nothing is shown, so no touch is consumed.
package com.vungle.ads.internal.ui.view;

import android.view.MotionEvent;
import android.view.View;

public class MRAIDAdWidget {
    public static boolean a(MRAIDAdWidget widget, View view, MotionEvent event) {
        return false;
    }
}
