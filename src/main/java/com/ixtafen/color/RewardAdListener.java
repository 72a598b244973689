/*
 * A base ad callback that calls onRewardClosed when an ad closes, but only if a reward was granted
 * while that ad was showing. onRewarded sets the flag, and onAdClosed reads it, resets it and
 * clears AdUtils.prefsHolder. Showing an ad stamps InterstitialAds.lastLoadTime with the current
 * time.
 */
package com.ixtafen.color;

import encoder.layout.AdImpressionInfo;
import ads.AdCallback;
import com.ixtafen.color.AppGlobals.AdUtils;

public abstract class RewardAdListener extends AdCallback {
    public boolean rewarded;

    @Override
    public final void onAdFailed(AdImpressionInfo adImpressionInfo, String str, Exception exc) {
    }

    public abstract void onRewardClosed();

    @Override
    public void onAdClosed(AdImpressionInfo adImpressionInfo) {
        if (this.rewarded) {
            onRewardClosed();
        }
        // The flag is reset on every close, so a reward counts toward one ad only.
        this.rewarded = false;
        AdUtils.prefsHolder = null;
    }

    @Override
    public void onAdLoadSucceeded(AdImpressionInfo adImpressionInfo) {
    }

    @Override
    public void onAdNoFound(AdImpressionInfo adImpressionInfo) {
    }

    @Override
    public void onAdShow(AdImpressionInfo adImpressionInfo) {
        super.onAdShow(adImpressionInfo);
        InterstitialAds.lastLoadTime = System.currentTimeMillis();
    }

    @Override
    public void onRewarded(AdImpressionInfo adImpressionInfo) {
        this.rewarded = true;
    }
}
