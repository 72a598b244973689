// Stand-in for AppLovin SDK internals under their renamed names (not on Maven Central): the ad view's deferred script step does nothing here.
package com.applovin.impl.adview;

public class a_2 {
    public static void o(a_2 adView, String script, String tag) {
    }
    public static void p(a_2 adView, com.applovin.sdk.AppLovinAd ad) {
    }
    public static void t(a_2 adView, android.webkit.WebView webView) {
    }
    public static void a(a_2 adView, android.view.MotionEvent event) {
    }
}
