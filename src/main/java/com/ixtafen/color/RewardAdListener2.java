/*
 * Reward-ad listener for FreePictureActivity. Closing the reward logs a Umeng event and queues a
 * task on the activity, and closing the ad closes the activity.
 */
package com.ixtafen.color;

import encoder.layout.AdImpressionInfo;
import com.umeng.analytics.MobclickAgent;

import com.ixtafen.color.AppGlobals.AdUtils;

public final class RewardAdListener2 extends RewardAdListener {
    public final FreePictureActivity activity;

    public RewardAdListener2(FreePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRewardClosed() {
        MobclickAgent.onEvent(activity, "ad_video_dayfree");
        // Clears the shared AdUtils.prefsHolder field as this reward ends.
        AdUtils.prefsHolder = null;
        // The task is stored on the activity rather than run here, so the activity decides when it
        // runs.
        activity.pendingAction = new ActivityTask(this, 7);
    }

    @Override
    public void onAdClosed(AdImpressionInfo ad) {
        // The parent handling runs before finish, so it still sees a live activity.
        super.onAdClosed(ad);
        activity.finish();
    }
}
