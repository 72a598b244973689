/*
 * AdMob interstitial adapter: loadAd creates a new InterstitialAd with a listener and requests it
 * with the ad unit id from adData, and show displays it. The listener callbacks keep the inherited
 * ready and loading flags in step and pass load, show, click and close events on to adsListener.
 */
package com.ew.sdk.nads.ad.admob;

import com.ew.sdk.ads.model.AdBase;
import com.ew.sdk.nads.ad.InterstitialAdAdapter;
import com.fineboost.core.app.ActivityHolder;
import com.fineboost.core.app.ContextHolder;
import com.fineboost.utils.LogUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitial extends InterstitialAdAdapter {

    private InterstitialAd interstitialAd;

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        try {
            // adsListener hears init first, then start of loading once the request has been sent.
            adsListener.onAdInit(adData);
            //init app id
            if (!AdMobSDK.initLoading) {
                AdMobSDK.initAd(ActivityHolder.activity);
            }
            interstitialAd = new InterstitialAd(ContextHolder.context);
            interstitialAd.setAdListener(createListener());
        } catch (Exception e) {
            LogUtils.error("initAd error", e);
        }

        try {
            interstitialAd.setAdUnitId(((AdBase) adData).adId);
            com.google.android.gms.ads.AdRequest adRequest = AdRequestHelper.getAdRequest();
            interstitialAd.loadAd(adRequest);

            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            LogUtils.error("loadAd error", e);
            // Any failure while setting up or sending the request is reported as a load error and
            // leaves the adapter neither ready nor loading.
            ready = false;
            loading = false;
            adsListener.onAdError(adData, "admob load interstitial error!", e);
        }

    }

    @Override
    public void show(String page) {
        try {
            // If no ad has been created yet, nothing happens and ready is left unchanged.
            if (interstitialAd != null) {
                ((AdBase) adData).page = page;
                interstitialAd.h();
                // A shown interstitial is used up, so ready is cleared right after the call.
                ready = false;
            }
        } catch (Exception e) {
            // Errors while showing go to adsListener together with the exception.
            adsListener.onAdError(adData,
                    "admob show interstitial error!",
                    e);
        }
    }

    private AdListener createListener() {
        return new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing also clears ready, so a new load is needed before the next show.
                ready = false;
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                ready = false;
                loading = false;
                adsListener.onAdError(adData, String.valueOf(i), null);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // The show event is sent when AdMob reports the ad opened, not when show is
                // called.
                adsListener.onAdShow(adData);
            }
        };
    }

    @Override
    public String getName() {
        return "admob";
    }
}
