/*
 * Reward-close handler for CreateFragment: it logs ad_video_input, clears AppHelper.prefsHolder,
 * stores 1 as importRemindCount, runs onRewarded on the UI thread and resets launchPending. Any ad
 * close also resets launchPending.
 */
package ui;

import app.util.AppHelper;

import com.ixtafen.color.create.CreateFragment;
import com.umeng.analytics.MobclickAgent;

import encoder.layout.AdImpressionInfo;

import prefs.PrefsUtil;

/**
 * Shares its simple name with its superclass, so the superclass is written with its full name.
 */
public final class RewardAdListener extends com.ixtafen.color.RewardAdListener {
    public final CreateFragment fragment;
    public final Runnable onRewarded;

    public RewardAdListener(CreateFragment this$0, ImportActionRunnable importActionRunnable) {
        this.fragment = this$0;
        this.onRewarded = importActionRunnable;
    }

    @Override // com.ixtafen.color.RewardAdListener
    public final void onRewardClosed() {
        MobclickAgent.onEvent(this.fragment.getActivity(), "ad_video_input");
        AppHelper.prefsHolder = null;
        PrefsUtil.putInt(this.fragment.getActivity(), 1, "importRemindCount");
        // getActivity must be non-null for each of these calls.
        this.fragment.getActivity().runOnUiThread(this.onRewarded);
        this.fragment.launchPending = false;
    }

    @Override // com.ixtafen.color.RewardAdListener
    public void onAdClosed(AdImpressionInfo adImpressionInfo) {
        super.onAdClosed(adImpressionInfo);
        this.fragment.launchPending = false;
    }
}
