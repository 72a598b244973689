// Stand-in for Amazon APS's ad view (not on Maven Central; it shows Amazon's ads): nothing is shown, so no touch is consumed.
package com.amazon.aps.ads.util.adview;

import android.view.MotionEvent;
import android.view.View;

public class ApsAdViewImpl {
    public static boolean d(ApsAdViewImpl adView, View view, MotionEvent event) {
        return false;
    }

    public static void f(ApsAdViewImpl adView, String script, android.webkit.ValueCallback callback) {
    }

    public static void e(ApsAdViewImpl adView, String script) {
    }
}
