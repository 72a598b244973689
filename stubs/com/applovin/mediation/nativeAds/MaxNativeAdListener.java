// Stand-in for the AppLovin MAX SDK (not served by Maven Central; the real one reaches the network):
// only the members the app calls. An ad "loads" at once on the main looper, shows nothing, and
// reports its display, reward (rewarded ads), and close to its listeners.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public abstract class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {}
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {}
    public void onNativeAdClicked(MaxAd ad) {}
    public void onNativeAdExpired(MaxAd ad) {}
}
