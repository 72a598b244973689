/*
 * Receives native ad callbacks from AppLovin MAX and records the outcome on its owner. A load
 * destroys any ad the owner already held, stores the new ad and its view and clears the loading
 * flag. For media at least as wide as it is tall, it also sizes the media view to that aspect
 * ratio. A failure only clears loading and logs the ad unit; a click reports an impression valued
 * at 0.0.
 */
package com.ixtafen.color;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.inapp.incolor.R;

import logging.AppLogger;

public final class NativeAdLoadListener extends MaxNativeAdListener {

    public final com.ixtafen.color.MaxNativeAd owner;

    public NativeAdLoadListener(com.ixtafen.color.MaxNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
        AppGlobals.AdUtils.adCallback.onAdClicked(AppGlobals.AdUtils.createAdImpression(ad, 0.0));
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        com.ixtafen.color.MaxNativeAd owner = this.owner;
        MaxAd oldAd = owner.loadedNativeAd;
        if (oldAd != null) {
            owner.nativeAdLoader.destroy(oldAd);
        }
        owner.loadedNativeAd = ad;
        owner.adView = nativeAdView;
        owner.loading = false;

        float aspectRatio = -1f;
        MaxNativeAd mediaView = ad.getNativeAd();
        if (mediaView != null) {
            aspectRatio = mediaView.getMediaContentAspectRatio();
            // Ratios below 1 leave the layout as it is; 16:9 media gives 1.78, which is applied.
            if (aspectRatio >= 1) {
                AppGlobals.AdUtils.setAspectRatio((ConstraintLayout) nativeAdView.findViewById(R.id.container), R.id.media_view, aspectRatio);
            }
        }

        AppLogger.log("onNativeAdLoaded aspectRatio:" + aspectRatio);
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        owner.loading = false;
        AppLogger.logError("onNativeAdLoadFailed " + adUnitId);
    }

    @Override
    public void onNativeAdExpired(MaxAd ad) {

    }
}
