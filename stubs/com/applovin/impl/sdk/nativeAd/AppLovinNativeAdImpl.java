// Stand-in for AppLovin's native ad (SDK internal, not on Maven Central): its renamed record step;
// no ad runs here, so nothing is recorded.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.h5_2;

public class AppLovinNativeAdImpl {
    public static Object t(h5_2 record) {
        return null;
    }
}
