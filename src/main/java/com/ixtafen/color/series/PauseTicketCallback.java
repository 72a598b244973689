/*
 * Completion hook for the pause rewarded video: it grants the reward first, then calls
 * SeriesFragment.onComplete, which hands it on to the adapter's onTicketUsed.
 */
package com.ixtafen.color.series;

import com.ixtafen.color.ActionCallback;
import app.util.AppHelper;

class PauseTicketCallback extends ActionCallback {
    final DialogPauseListener pauseListener;
    PauseTicketCallback(DialogPauseListener pauseListener) {
        this.pauseListener = pauseListener;
    }
    @Override
    public void onComplete() {
        AppHelper.grantReward();
        pauseListener.unlockTask.handler.fragment.onComplete();
    }
}
