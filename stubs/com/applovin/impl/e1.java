// Stand-in for AppLovin SDK internals under their renamed names (not on Maven Central): the layout step does nothing here.
package com.applovin.impl;

import android.view.View;
import android.widget.FrameLayout;

public class e1 {
    public static void e(e1 owner, View view, FrameLayout container) {
    }
}
