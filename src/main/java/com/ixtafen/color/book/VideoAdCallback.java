/*
 * Rewarded-video callbacks for a WatchAdListener. A reward logs an analytics event, records it
 * through AdUtils and posts ShowUnlockedRunnable to the UI thread; both a reward and the ad
 * closing reset the listener's handled flag so the watch button can start another video.
 */
package com.ixtafen.color.book;

import adsdk.AdInfo;

import com.ixtafen.color.RewardedAdListener;
import com.ixtafen.color.AppGlobals.AdUtils;
import com.umeng.analytics.MobclickAgent;

class VideoAdCallback extends RewardedAdListener {
    final WatchAdListener watchAdListener;

    VideoAdCallback(WatchAdListener watchAdListener) {
        this.watchAdListener = watchAdListener;
    }

    @Override
    public void onRewarded() {
        MobclickAgent.onEvent(watchAdListener.patternClickListener.bookAdapter.activity, "ad_video_bookonepic");
        AdUtils.recordVideoReward();
        watchAdListener.patternClickListener.bookAdapter.activity.runOnUiThread(new ShowUnlockedRunnable(this));
        watchAdListener.handled = false;
    }

    @Override
    public void onAdClosed(AdInfo placement) {
        super.onAdClosed(placement);
        watchAdListener.handled = false;
    }
}
