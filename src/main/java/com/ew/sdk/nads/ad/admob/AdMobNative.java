/*
 * AdMob adapter for the native slot: loadAd creates an AdView of a fixed size and requests it.
 * bindView, called from NativeAdAdapter.show, puts that view in the centre of the shared adLayout.
 * Binding reports the ad as shown and ends its ready state, and the listener callbacks keep the
 * ready and loading flags in step with AdMob results.
 */
package com.ew.sdk.nads.ad.admob;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ew.sdk.ads.model.AdBase;
import com.ew.sdk.nads.ad.NativeAdAdapter;
import com.fineboost.core.app.ActivityHolder;
import com.fineboost.core.app.ContextHolder;
import com.fineboost.utils.LogUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class AdMobNative extends NativeAdAdapter {

    private AdView nativeAd;

    @Override
    public void bindView(String page) {
        // Needs both a layout created by NativeAdAdapter.loadAd and an AdView; without either,
        // nothing is bound and no show event is sent.
        if (adLayout != null && nativeAd != null) {
            // Removes any earlier ad view so the layout holds only this one.
            adLayout.removeAllViews();
            adLayout.addView(nativeAd);
            // Stops the ad view and its children from taking focus.
            adLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Binding counts as showing: the show event is sent and ready is cleared, so a new
            // load is needed.
            adsListener.onAdShow(adData);
            ready = false;
            // Wrap-content plus centring keeps the ad at its own size in the middle of the
            // design-sized layout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            nativeAd.setLayoutParams(params);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        // The SDK init runs only while AdMobSDK.initLoading is false, and each load makes a new
        // AdView.
        try {
            adsListener.onAdInit(adData);
            //init app id
            if (!AdMobSDK.initLoading) {
                AdMobSDK.initAd(ActivityHolder.activity);
            }

            nativeAd = new AdView(ContextHolder.context);
            nativeAd.setAdSize(com.google.android.gms.ads.AdSize.k);
            nativeAd.setAdListener(createListener());
        } catch (Exception e) {
            LogUtils.error("initAd error", e);
        }

        try {
            nativeAd.setAdUnitId(((AdBase) adData).adId);
            com.google.android.gms.ads.AdRequest adRequest = AdRequestHelper.getAdRequest();
            nativeAd.loadAd(adRequest);

            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            LogUtils.error("loadAd error", e);
            // A failed request clears loading and reports the exception as a load error.
            loading = false;
            adsListener.onAdError(adData, "loadAd error", e);
        }
    }

    @Override
    public void onPause() {
        // Pause and resume reach the ad view only once it exists, and any exception is reported as
        // an error tagged pause or resume.
        try {
            if (nativeAd != null) {
                nativeAd.c();
            }
        } catch (Exception e) {
            adsListener.onAdError(adData, "pause", e);
        }
    }

    @Override
    public void onResume() {
        try {
            if (nativeAd != null) {
                nativeAd.d();
            }
        } catch (Exception e) {
            adsListener.onAdError(adData, "resume", e);
        }
    }

    private AdListener createListener() {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, String.valueOf(i), null);
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app for the ad is what gets reported as a click here.
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onAdLoaded() {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdOpened() {
                // Opening only clears ready and sends no event.
                ready = false;
            }
        };
    }

    @Override
    public String getName() {
        return "admob";
    }

}
