/*
 * Ad listener for CreateFragment. When the rewarded ad closes, it logs an ad_video_input event,
 * clears AppHelper.prefsHolder, stores 1 as importRemindCount, runs the given import step on the
 * UI thread and clears launchPending. A plain ad close only clears launchPending, after the base
 * handling.
 */
package ui;

import app.util.AppHelper;

import com.ixtafen.color.create.CreateFragment;
import com.umeng.analytics.MobclickAgent;

import encoder.layout.AdImpressionInfo;

import prefs.PrefsUtil;

public final class InterstitialAdListener extends com.ixtafen.color.RewardAdListener {
    public final CreateFragment fragment;
    public final Runnable onClosed;

    public InterstitialAdListener(CreateFragment this$0, ImportActionRunnable importActionRunnable) {
        this.fragment = this$0;
        this.onClosed = importActionRunnable;
    }

    @Override // com.ixtafen.color.RewardAdListener
    public final void onRewardClosed() {
        MobclickAgent.onEvent(this.fragment.getActivity(), "ad_video_input");
        AppHelper.prefsHolder = null;
        PrefsUtil.putInt(this.fragment.getActivity(), 1, "importRemindCount");
        // runOnUiThread runs the task at once when already on the UI thread, so onClosed may run
        // before launchPending is reset below. Requires the fragment to still have an activity.
        this.fragment.getActivity().runOnUiThread(this.onClosed);
        this.fragment.launchPending = false;
    }

    @Override // com.ixtafen.color.RewardAdListener
    public void onAdClosed(AdImpressionInfo adImpressionInfo) {
        super.onAdClosed(adImpressionInfo);
        this.fragment.launchPending = false;
    }
}
