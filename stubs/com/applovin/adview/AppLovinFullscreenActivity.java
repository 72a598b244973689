// Stand-in for AppLovin's full-screen ad screen: its renamed presenter and dismiss-timer steps; no
// full-screen ad is shown here.
package com.applovin.adview;

import com.applovin.impl.n2_2;

public class AppLovinFullscreenActivity {
    public static void a(AppLovinFullscreenActivity activity, n2_2 presenter) {
    }

    public static void c(AppLovinFullscreenActivity activity, Long delayMillis) {
    }
}
