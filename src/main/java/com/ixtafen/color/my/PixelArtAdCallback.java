/*
 * Receives rewarded-ad events for the pixel-art colour unlock. PixelArtWatchAdListener stores it
 * in AppHelper.prefsHolder. When the reward screen closes, it logs an event, clears that slot and
 * posts mode 2 of ActivityRunnable, which unlocks every colour and rebuilds the palette pager.
 */
package com.ixtafen.color.my;

import com.ixtafen.color.RewardAdListener;
import com.umeng.analytics.MobclickAgent;

import encoder.layout.AdImpressionInfo;
import app.util.AppHelper;

public final class PixelArtAdCallback extends RewardAdListener {

    public final PixelArtWatchAdListener owner;

    public PixelArtAdCallback(PixelArtWatchAdListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onRewardClosed() {
        PixelArtWatchAdListener adListener = owner;
        MobclickAgent.onEvent(adListener.activity, "ad_video_color");
        AppHelper.prefsHolder = null;
        adListener.activity.runOnUiThread(new ActivityRunnable(this, 2));
        // Resetting the owner's flag lets the watch-ad button work again; onAdClosed does the same
        // for an ad closed without reward.
        adListener.clicked = false;
    }

    @Override
    public void onAdClosed(AdImpressionInfo impressionInfo) {
        super.onAdClosed(impressionInfo);
        owner.clicked = false;
    }
}
