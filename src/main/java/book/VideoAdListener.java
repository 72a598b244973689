/*
 * Rewarded-ad callbacks for UnlockClickListener. Both close paths clear that listener's click
 * guard so the button works again.
 */
package book;

import encoder.layout.AdImpressionInfo;
import app.util.AppHelper;

import com.ixtafen.color.RewardAdListener;
import com.umeng.analytics.MobclickAgent;

public final class VideoAdListener extends RewardAdListener {

    public final UnlockClickListener holder;

    public VideoAdListener(UnlockClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onRewardClosed() {
        UnlockClickListener holder = this.holder;
        MobclickAgent.onEvent(holder.owner.adapter.activity, "ad_video_bookonepic");
        AppHelper.prefsHolder = null;
        holder.owner.adapter.activity.runOnUiThread(new net.pubnative.lite.sdk.network.DispatchRunnable(this, 9));
        holder.clicked = false;
    }

    @Override
    public void onAdClosed(AdImpressionInfo info) {
        // A plain close keeps the base handling and only re-enables taps; prefsHolder is left set.
        super.onAdClosed(info);
        this.holder.clicked = false;
    }
}
