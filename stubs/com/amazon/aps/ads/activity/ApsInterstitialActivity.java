// Stand-in for Amazon APS's interstitial activity (not on Maven Central; it shows Amazon's ads): nothing is shown, so its steps do nothing and no touch is consumed.
package com.amazon.aps.ads.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class ApsInterstitialActivity extends Activity {
    public static void b(ApsInterstitialActivity activity) {
    }

    public static boolean c(ApsInterstitialActivity activity, View view, MotionEvent event) {
        return false;
    }

    public static void d(ApsInterstitialActivity activity) {
    }
}
