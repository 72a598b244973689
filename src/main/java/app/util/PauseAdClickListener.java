/*
 * On click, stores an AdCloseResumeCallback that wraps this listener in AppHelper.prefsHolder,
 * starts a video ad with "pause", then dismisses the dialog; action runs later, when the reward
 * closes.
 */
package app.util;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class PauseAdClickListener implements View.OnClickListener {
    public final Runnable action;
    public final AlertDialog dialog;

    public PauseAdClickListener(Runnable onClick, AlertDialog alertDialog) {
        this.action = onClick;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppHelper.prefsHolder = new AdCloseResumeCallback(this);
        AppHelper.showVideoAd("pause");
        AppHelper.dismissDialog(this.dialog);
    }
}
