// Stand-in for an AppLovin native-ad loader under its renamed name: its load-finished step; no
// native ad loads here.
package com.applovin.impl.sdk.nativeAd;

public class b_2 {
    public static void e(b_2 loader, AppLovinNativeAdImpl ad) {
    }
}
