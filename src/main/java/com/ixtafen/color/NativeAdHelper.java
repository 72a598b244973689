package com.ixtafen.color;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * Holds one native ad with its loader: NativeAdLoadListener swaps in each loaded ad and clears
 * requested; the dismiss listeners destroy the held ad and ask for the next one.
 */
public class NativeAdHelper {
    public final MaxNativeAdLoader adLoader;
    public MaxAd ad;
    public MaxNativeAdView adView;
    public boolean requested;

    public NativeAdHelper(String adUnitId, Context context) {
        adLoader = new MaxNativeAdLoader(adUnitId, context);
        adLoader.setNativeAdListener(new NativeAdLoadListener(this));
    }

    /** Requests an ad unless a request is still pending. */
    public void loadNativeAd() {
        if (requested) {
            return;
        }
        requested = true;
        adLoader.loadAd();
    }
}
