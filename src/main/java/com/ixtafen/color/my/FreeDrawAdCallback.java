/*
 * Receives rewarded-ad events for the free-draw colour unlock. FreeDrawWatchAdListener stores it
 * in AppHelper.prefsHolder before the ad shows. When the reward screen closes, it logs an
 * analytics event, clears that global slot and posts mode 4 of ActivityRunnable to the UI thread.
 */
package com.ixtafen.color.my;

import com.ixtafen.color.RewardAdListener;
import com.umeng.analytics.MobclickAgent;

import encoder.layout.AdImpressionInfo;
import app.util.AppHelper;

public final class FreeDrawAdCallback extends RewardAdListener {

    public final FreeDrawWatchAdListener owner;

    public FreeDrawAdCallback(FreeDrawWatchAdListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onRewardClosed() {
        FreeDrawWatchAdListener adListener = owner;
        MobclickAgent.onEvent(adListener.activity, "ad_video_color");
        AppHelper.prefsHolder = null;
        adListener.activity.runOnUiThread(new ActivityRunnable(this, 4));
        // Clearing the owner's flag re-enables its watch-ad button; onAdClosed clears it too, so a
        // closed ad never leaves the button locked.
        adListener.clicked = false;
    }

    @Override
    public void onAdClosed(AdImpressionInfo impressionInfo) {
        super.onAdClosed(impressionInfo);
        owner.clicked = false;
    }
}
