/*
 * Keeps at most one loaded AppLovin MAX native ad and its view ready to display. Construction
 * starts a load. The loaded callback destroys any previous ad, fits the media area to square or
 * landscape content and clears the loading flag. show returns the cached view when an ad is ready,
 * and otherwise starts a load and returns null. destoryLast drops the current ad and requests a
 * new one.
 */
package com.ixtafen.color;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.ixtafen.color.util.Utils;
import com.ixtafen.util.Logs;

public class MaxNativeAd implements NativeAd {
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd loadedNativeAd;
    MaxNativeAdView adView;
    private Context context;
    /**
     * Prevents overlapping loads. load sets it, and both the loaded and failed callbacks clear it.
     */
    boolean loading;

    public MaxNativeAd(Context activity) {
        context = activity;
        nativeAdLoader = new MaxNativeAdLoader("YOUR_MAX_NATIVE_AD_UNIT_ID", activity);
        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                Utils.trackRevenue(ad, false);
            }
        });
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // Destroys the previous ad before replacing it, so only the newest loaded ad is
                // kept.
                if (loadedNativeAd != null) {
                    nativeAdLoader.destroy(loadedNativeAd);
                }
                loadedNativeAd = ad;
                adView = nativeAdView;
                loading = false;

                float aspectRatio = -1;
                com.applovin.mediation.nativeAds.MaxNativeAd nativeAd = ad.getNativeAd();
                if (nativeAd != null) {
                    aspectRatio = nativeAd.getMediaContentAspectRatio();
                    // Only ratios of 1 or more, meaning square or landscape media, are applied to
                    // the media view. When no native ad object is present, -1 is logged unchanged.
                    if (aspectRatio >= 1) {
                        Utils.applyRatio((ConstraintLayout) nativeAdView.findViewById(R.id.container), R.id.media_view, aspectRatio);
                    }
                }
                Logs.i("onNativeAdLoaded aspectRatio:" + aspectRatio);
            }
            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                loading = false;
                Logs.w("onNativeAdLoadFailed " + adUnitId);
            }
            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                Utils.getGlobalListener().onAdClicked(Utils.maxToAdBase(ad));
            }
            @Override
            public void onNativeAdExpired(final MaxAd ad) {
            }
        });
        load();
    }

    /**
     * Each load builds a new view from the native_ad layout and binds its title, icon, rating,
     * media, options and call-to-action ids.
     */
    private MaxNativeAdView createAdView() {
        final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_ad)
                .setTitleTextViewId(R.id.primary)
                .setIconImageViewId(R.id.icon)
                .setStarRatingContentViewGroupId(R.id.rating_bar)
                .setMediaContentViewGroupId(R.id.media_view)
                .setOptionsContentViewGroupId(R.id.options)
                .setCallToActionButtonId(R.id.cta)
                .build();
        return new MaxNativeAdView(binder, context);
    }

    @Override
    public void destoryLast() {
        if (loadedNativeAd != null) {
            nativeAdLoader.destroy(loadedNativeAd);
            loadedNativeAd = null;
        }
        // The reload does nothing while a load is already in progress.
        load();
    }

    @Override
    public void load() {
        if (!loading) {
            loading = true;
            nativeAdLoader.loadAd(createAdView());
        }
    }

    @Override
    public View show(String placement) {
        YFEventTracker.getInstance().setAdIdNativev(placement);
        // Every call is tracked with whether an ad was ready, before the method decides what to
        // return.
        YFEventTracker.getInstance().trackAdCall(loadedNativeAd != null, placement);
        if (loadedNativeAd != null) {
            Utils.getGlobalListener().onAdShow(Utils.maxToAdBase(loadedNativeAd));
            // Repeated calls return the same view until a new ad replaces it. Callers must handle
            // null when nothing is loaded.
            return adView;
        } else {
            load();
            return null;
        }
    }
}
