// Stand-in for Chartboost SDK internals under their renamed names (not on Maven Central; they reach Chartboost's servers): the deferred steps the app's merged runnables name do nothing here.
package com.chartboost.sdk.impl;

import android.view.MotionEvent;
import android.view.View;

public final class m2_2 {
    /** The ad view's touch handling: nothing is shown here, so the touch is not consumed. */
    public static boolean a(zf target, View view, MotionEvent event) {
        return false;
    }
}
