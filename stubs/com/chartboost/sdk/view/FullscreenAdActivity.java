// Stand-in for Chartboost SDK (not on Maven Central): its full-screen ad activity's steps under their renamed names; no ad is shown, insets pass through.
package com.chartboost.sdk.view;

import android.app.Activity;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.chartboost.sdk.impl.l;

public class FullscreenAdActivity extends Activity {
    public static void a(l unit) {
    }

    public static WindowInsetsCompat a(FullscreenAdActivity activity, View view, WindowInsetsCompat insets) {
        return insets;
    }
}
