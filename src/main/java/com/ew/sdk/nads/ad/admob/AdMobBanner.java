/*
 * AdMob banner adapter: loadAd creates an AdView, sizes it from AdConfigService.banner_style and
 * starts a request. The listener turns AdMob load results into the inherited ready and loading
 * flags and into adsListener events. getBannerView hands the view out, and pause and resume are
 * passed on to it.
 */
package com.ew.sdk.nads.ad.admob;

import android.view.View;

import com.ew.sdk.ads.model.AdBase;
import com.ew.sdk.nads.ad.BannerAdAdapter;
import com.ew.sdk.nads.service.AdConfigService;
import com.fineboost.core.app.ActivityHolder;
import com.fineboost.core.app.ContextHolder;
import com.fineboost.utils.LogUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class AdMobBanner extends BannerAdAdapter {

    private AdView bannerView;

    @Override
    public View getBannerView() {
        // Handing the view out counts as using the loaded ad, so isReady reports false until the
        // next load succeeds.
        ready = false;
        return bannerView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        // The SDK is initialised only while AdMobSDK.initLoading is false, and every load makes a
        // new AdView with a new listener.
        try {
            adsListener.onAdInit(adData);
            //init app id
            if (!AdMobSDK.initLoading) {
                AdMobSDK.initAd(ActivityHolder.activity);
            }
            //创建banner对象
            bannerView = new AdView(ContextHolder.context);
            bannerView.setAdListener(createListener());
        } catch (Exception e) {
            LogUtils.error("initAd error", e);
        }

        try {
            bannerView.setAdUnitId(((AdBase) adData).adId);
            // A banner_style of 0 selects one AdMob size constant, and any other value selects the
            // other.
            if (AdConfigService.banner_style == 0) {
                bannerView.setAdSize(com.google.android.gms.ads.AdSize.g);
            } else {
                bannerView.setAdSize(com.google.android.gms.ads.AdSize.m);
            }
            com.google.android.gms.ads.AdRequest adRequest = AdRequestHelper.getAdRequest();
            bannerView.loadAd(adRequest);

            // Start of loading is reported once the request is sent; the result comes later
            // through the listener.
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            LogUtils.error("loadAd error", e);
        }
    }

    @Override
    public void onPause() {
        // Skipped when no load has created the view yet; onResume works the same way.
        if (bannerView != null) {
            bannerView.c();
        }
    }

    @Override
    public void onResume() {
        if (bannerView != null) {
            bannerView.d();
        }
    }

    private AdListener createListener() {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure clears both flags and reports the numeric error code as a string, with
                // no exception.
                ready = false;
                loading = false;
                adsListener.onAdError(adData, String.valueOf(errorCode), null);
            }

            @Override
            public void onAdLoaded() {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
                // AdMob opening the ad is reported to adsListener as a click.
                adsListener.onAdClicked(adData);
            }
        };
    }

    @Override
    public String getName() {
        return "admob";
    }
}
