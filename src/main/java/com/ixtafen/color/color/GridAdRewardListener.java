/*
 * Handles the rewarded video started from the list row's unlock dialog. A reward logs the event,
 * clears the one-shot listener and unlocks all colours on the UI thread. Both the reward and the
 * close callback reset the pending flag, so the watch button works again.
 */
package com.ixtafen.color.color;

import com.ixtafen.color.SimpleAdListener;
import com.ixtafen.color.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.yifants.ads.model.AdBase;

public class GridAdRewardListener extends SimpleAdListener {

    public final GridWatchAdClickListener watchAdListener;

    public GridAdRewardListener(GridWatchAdClickListener gridWatchAdClickListener) {
        this.watchAdListener = gridWatchAdClickListener;
    }

    public void doReward() {
        MobclickAgent.onEvent(this.watchAdListener.activity, "ad_video_color");
        Utils.clearOneshotAdListener();
        this.watchAdListener.activity.runOnUiThread(new GridUnlockAllColorsRunnable(this));
        this.watchAdListener.adPending = false;
    }

    public void onAdClosed(AdBase adBase) {
        super.onAdClosed(adBase);
        this.watchAdListener.adPending = false;
    }
}
