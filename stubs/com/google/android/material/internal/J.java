// Stand-in for Material's window helper under its renamed name (not in Material 1.4.0): the
// activity window's current bounds.
package com.google.android.material.internal;

import android.app.Activity;
import android.graphics.Rect;

public final class J {
    public static Rect a(Activity activity) {
        return activity.getWindowManager().getCurrentWindowMetrics().getBounds();
    }
}
