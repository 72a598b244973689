/*
 * Base ad callback that grants a reward only if onRewarded fired before the ad closes. onAdClosed
 * then calls the subclass's doReward, clears the flag and calls Utils.clearOneshotAdListener.
 * Showing an ad also calls AdManager.recordLastResetTime.
 */
package com.ixtafen.color;

import com.ixtafen.color.util.Utils;
import com.yifants.ads.model.AdBase;
import com.yifants.sdk.AdListener;

public abstract class SimpleAdListener extends AdListener {
    private boolean reward;

    @Override
    public void onAdError(AdBase adBase, String s, Exception e) {

    }

    @Override
    public void onAdLoadSucceeded(AdBase adBase) {

    }

    @Override
    public void onAdShow(AdBase adBase) {
        super.onAdShow(adBase);
        AdManager.recordLastResetTime();
    }

    @Override
    public void onRewarded(AdBase adBase) {
        reward = true;
    }

    @Override
    public void onAdNoFound(AdBase adBase) {

    }

    @Override
    public void onAdClosed(AdBase adBase) {
        if (reward) {
            doReward();
        }
        // The flag is cleared after every close, so a reward from one ad never carries over to the
        // next one.
        reward = false;
        Utils.clearOneshotAdListener();
    }

    public boolean isAdmob(AdBase base) {
        return "admob".equals(base.name);
    }

    public abstract void doReward();
}
