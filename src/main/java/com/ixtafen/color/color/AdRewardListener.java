/*
 * Handles the rewarded video started from the unlock dialog's watch button. A reward logs an
 * analytics event, clears the one-shot ad listener and unlocks every colour page on the UI thread.
 * Both the reward and the close callback reset the pending flag, so the button can start a new
 * video.
 */
package com.ixtafen.color.color;

import com.ixtafen.color.SimpleAdListener;
import com.ixtafen.color.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.yifants.ads.model.AdBase;

public class AdRewardListener extends SimpleAdListener {

    public final WatchAdClickListener watchAdListener;

    public AdRewardListener(WatchAdClickListener watchAdClickListener) {
        this.watchAdListener = watchAdClickListener;
    }

    public void doReward() {
        MobclickAgent.onEvent(this.watchAdListener.activity, "ad_video_color");
        Utils.clearOneshotAdListener();
        this.watchAdListener.activity.runOnUiThread(new UnlockAllColorsRunnable(this));
        this.watchAdListener.adPending = false;
    }

    public void onAdClosed(AdBase adBase) {
        super.onAdClosed(adBase);
        this.watchAdListener.adPending = false;
    }
}
