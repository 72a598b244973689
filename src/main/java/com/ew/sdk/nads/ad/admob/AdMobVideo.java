/*
 * AdMob rewarded video adapter: loadAd builds a new RewardedAd for the current activity and the ad
 * unit id and loads it through rewardedLoadCallback, and show plays it with fullScreenCallback.
 * The two callback objects are created once per adapter and reused for every load. They turn AdMob
 * results into the inherited ready and loading flags and into adsListener events, including
 * onRewarded when the user earns the reward.
 */
package com.ew.sdk.nads.ad.admob;

import com.ew.sdk.ads.model.AdBase;
import com.ew.sdk.nads.ad.VideoAdAdapter;
import com.fineboost.core.app.ActivityHolder;
import com.fineboost.utils.LogUtils;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class AdMobVideo extends VideoAdAdapter {

    RewardedAd rewardedAd;

    @Override
    public boolean isReady() {
        // Ready needs both an ad object and a load that rewardedLoadCallback has marked ready.
        return rewardedAd != null && ready;
    }

    @Override
    public void loadAd() {
        try {
            //init app id
            if (!AdMobSDK.initLoading) {
                AdMobSDK.initAd(ActivityHolder.activity);
            }
            // Each load replaces any earlier RewardedAd, and start of loading is reported before
            // the request is sent.
            rewardedAd = new RewardedAd(ActivityHolder.activity, ((AdBase) adData).adId);
            adsListener.onAdStartLoad(adData);
            com.google.android.gms.ads.AdRequest adRequest = AdRequestHelper.getAdRequest();
            rewardedAd.loadAd(adRequest, rewardedLoadCallback);
        } catch (Exception e) {
            LogUtils.error("loadAd error", e);
            loading = false;
            adsListener.onAdError(adData,
                    "loadAd error!",
                    e);
        }
    }

    @Override
    public void show(String page) {
        try {
            // The page is recorded on adData only when an ad object exists.
            if (rewardedAd != null) {
                ((AdBase) adData).page = page;
                rewardedAd.show(ActivityHolder.activity, fullScreenCallback);
                LogUtils.log("AdmobVideo start [show] " + isReady());
            } else {
                // A missing ad is only logged, and only in debug mode.
                if (LogUtils.isDebug()) {
                    LogUtils.log("AdmobVideo [show] video is null " + isReady());
                }
            }
        } catch (Exception e) {
            adsListener.onAdError(adData, "show error!", e);
        } finally {
            // ready is cleared whatever happens, whether the ad was shown, missing or failed.
            ready = false;
        }
    }

    RewardedAdCallback fullScreenCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdClosed() {
            ready = false;
            adsListener.onAdClosed(adData);
        }

        @Override
        public void onRewardedAdFailedToShow(int errorCode) {
            // Failing to show clears both flags and reports the code as an error.
            ready = false;
            loading = false;
            adsListener.onAdError(adData, String.valueOf(errorCode), null);
        }

        @Override
        public void onRewardedAdOpened() {
            ready = false;
            adsListener.onAdShow(adData);
            if (LogUtils.isDebug())
                LogUtils.log("AdmobVideo onRewardedAdOpened ---------");
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            // The reward is reported apart from closing, so adsListener gets onRewarded and
            // onAdClosed as two separate events.
            adsListener.onRewarded(adData);
        }
    };

    RewardedAdLoadCallback rewardedLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdFailedToLoad(int errorCode) {
            ready = false;
            loading = false;
            adsListener.onAdError(adData, String.valueOf(errorCode), null);
        }

        @Override
        public void onRewardedAdLoaded() {
            // The ad becomes ready and success is reported only when rewardedAd.a() is true;
            // otherwise it stays not ready and onAdNoFound is sent only in debug mode, and loading
            // is cleared in both cases.
            if (rewardedAd.a()) {
                ready = true;
                adsListener.onAdLoadSucceeded(adData);
            } else {
                ready = false;
                if (LogUtils.isDebug())
                    adsListener.onAdNoFound(adData);
            }
            loading = false;
        }
    };

    @Override
    public String getName() {
        return "admob";
    }
}
