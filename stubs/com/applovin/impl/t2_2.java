// Stand-in for AppLovin SDK internals under their renamed names: the guarded listener calls, handed straight to the listener.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdExpirationListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class t2_2 {
    public static void M(boolean guarded, MaxAdListener listener, String adUnitId, MaxError error) {
        listener.onAdLoadFailed(adUnitId, error);
    }

    public static void g(boolean guarded, MaxNativeAdListener listener, MaxNativeAdView view, MaxAd ad) {
        listener.onNativeAdLoaded(view, ad);
    }

    public static void o(boolean guarded, MaxAdListener listener, MaxAd ad, MaxError error) {
        listener.onAdDisplayFailed(ad, error);
    }

    public static void f(boolean guarded, MaxNativeAdListener listener, String adUnitId, MaxError error) {
        listener.onNativeAdLoadFailed(adUnitId, error);
    }

    public static void L(boolean guarded, MaxAdExpirationListener listener, MaxAd expired, MaxAd reloaded) {
        listener.onExpiredAdReloaded(expired, reloaded);
    }

    public static void e(boolean guarded, MaxAdListener listener, MaxAd ad, MaxReward reward) {
        if (listener instanceof MaxRewardedAdListener) {
            ((MaxRewardedAdListener) listener).onUserRewarded(ad, reward);
        }
    }
}
