package com.ixtafen.color.series;

import com.ixtafen.color.ActionCallback;
import com.ixtafen.color.util.AppUtils;

class PauseTicketCallback extends ActionCallback {
    final DialogPauseListener pauseListener;
    PauseTicketCallback(DialogPauseListener pauseListener) {
        this.pauseListener = pauseListener;
    }
    /**
     * Runs when the rewarded video completes. It grants the reward first, then notifies the
     * fragment's adapter.
     */
    @Override
    public void onComplete() {
        AppUtils.grantReward();
        pauseListener.unlockTask.handler.fragment.handleTicketUse();
    }
}
