/*
 * Creates SCAR interstitial, rewarded and banner ads and starts their loads asynchronously.
 * adFormat picks the implementation family: 0 uses the ScarAdapter-based loaders, and any other
 * value uses the legacy HandleHolder-based ones. Each method builds the ad object, attaches a
 * listener that wraps the caller's handler, and posts a load task to AsyncQueue. Banners are
 * loaded through DispatchTask kinds 0 and 1, full-screen ads through ScarLoadTask.
 */
package app.ads.scar;

import app.ads.scar.adapter.ScarAdapter;
import core.holder.HandleHolder;
import app.ads.scar.info.AdInfo;
import app.ads.scar.info.AdInfoHolder;
import app.ads.scar.legacy.LegacyBannerAdListener;
import app.ads.scar.legacy.LegacyBannerAdLoader;
import app.ads.scar.legacy.LegacyFullScreenAd;
import app.ads.scar.legacy.LegacyInterstitialAdListener;
import app.ads.scar.legacy.LegacyRewardedAdListener;
import app.ads.scar.loader.BannerAdListener;
import app.ads.scar.loader.BannerAdLoader;
import app.ads.scar.loader.InterstitialAdListener;
import app.ads.scar.loader.RewardedAdListener;
import app.ads.scar.loader.ScarFullScreenAd;
import app.async.AsyncQueue;
import logging.Logger2;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.c;
import com.unity3d.scar.adapter.common.e;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.concurrent.ConcurrentHashMap;

public final class ScarAdFactory implements e {
    public AdInfoHolder adInfo;
    /**
     * Must be set before any load call, and must be a ScarAdapter when adFormat is 0 and a
     * HandleHolder otherwise, or the cast in each method throws ClassCastException.
     */
    public Object adapter;
    public final c config;
    public final int adFormat;
    public Logger2 listener;
    public final ConcurrentHashMap adHandlers = new ConcurrentHashMap();

    public ScarAdFactory(c config, int adFormat) {
        this.adFormat = adFormat;
        this.config = config;
    }

    /**
     * Loads an interstitial: the last constructor argument 0 marks it as the interstitial variant,
     * while rewarded ads pass 1.
     */
    @Override
    public final void c(Context context, AdInfo adInfo, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        switch (adFormat) {
            case 0:
                ScarFullScreenAd interstitialAd = new ScarFullScreenAd(context, adInfo, (ScarAdapter) adapter, config, 0);
                interstitialAd.listener = new InterstitialAdListener(scarInterstitialAdHandler, interstitialAd);
                AsyncQueue.post(new ScarLoadTask(this, interstitialAd, adInfo, 1));
                break;
            default:
                LegacyFullScreenAd legacyInterstitialAd = new LegacyFullScreenAd(context, adInfo, (HandleHolder) adapter, config, 0);
                legacyInterstitialAd.listener = new LegacyInterstitialAdListener(scarInterstitialAdHandler, legacyInterstitialAd);
                AsyncQueue.post(new ScarLoadTask(this, legacyInterstitialAd, adInfo, 4));
                break;

        }

    }

    /**
     * Loads a banner into the given layout at the given height and width with a new AdView, and
     * attaches its listener before the load task is posted so no load callback is missed.
     */
    @Override
    public final void a(Context context, RelativeLayout requestCode, AdInfo adInfo, int height, int width, ScarBannerAdHandler scarBannerAdHandler) {
        switch (adFormat) {
            case 0:
                BannerAdLoader bannerLoader = new BannerAdLoader(context, adInfo, (ScarAdapter) adapter, config, 0);

                bannerLoader.bannerView = requestCode;
                bannerLoader.height = height;
                bannerLoader.width = width;
                bannerLoader.adView = new AdView(context);
                bannerLoader.listener = new BannerAdListener(scarBannerAdHandler, bannerLoader);

                // Kind 0 runs loadAd on this loader; the legacy branch uses kind 1.
                AsyncQueue.post(new DispatchTask(bannerLoader, 0));
                break;
            default:
                LegacyBannerAdLoader legacyBannerLoader = new LegacyBannerAdLoader(context, adInfo, (HandleHolder) adapter, config, 1);

                legacyBannerLoader.bannerView = requestCode;
                legacyBannerLoader.height = height;
                legacyBannerLoader.width = width;
                legacyBannerLoader.adView = new AdView(context);
                legacyBannerLoader.listener = new LegacyBannerAdListener(scarBannerAdHandler, legacyBannerLoader);

                AsyncQueue.post(new DispatchTask(legacyBannerLoader, 1));
                break;

        }

    }

    /**
     * Loads a rewarded ad following the same pattern as the interstitial method, with variant 1
     * and a rewarded listener.
     */
    @Override // e
    public final void b(Context context, AdInfo adInfo, ScarRewardedAdHandler scarRewardedAdHandler) {
        switch (adFormat) {
            case 0:
                ScarFullScreenAd rewardedAd = new ScarFullScreenAd(context, adInfo, (ScarAdapter) adapter, config, 1);

                rewardedAd.listener = new RewardedAdListener(scarRewardedAdHandler, rewardedAd);
                AsyncQueue.post(new ScarLoadTask(this, rewardedAd, adInfo, 2));
                break;
            default:
                LegacyFullScreenAd legacyRewardedAd = new LegacyFullScreenAd(context, adInfo, (HandleHolder) adapter, config, 1);

                legacyRewardedAd.listener = new LegacyRewardedAdListener(scarRewardedAdHandler, legacyRewardedAd);
                AsyncQueue.post(new ScarLoadTask(this, legacyRewardedAd, adInfo, 5));
                break;

        }

    }
}
