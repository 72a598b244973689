/*
 * Pause button of the unlock dialog: it starts a rewarded video and closes the dialog, leaving the
 * unlock itself to PauseTicketCallback.
 */
package com.ixtafen.color.series;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.AppHelper;

class DialogPauseListener implements View.OnClickListener {
    final UnlockDialogTask unlockTask;
    final AlertDialog dialog;
    DialogPauseListener(UnlockDialogTask unlockTask, AlertDialog dialog) {
        this.unlockTask = unlockTask;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Registered before the video is requested so its completion reaches this callback.
        AppHelper.setRewardCallback(new PauseTicketCallback(this));
        AppHelper.showRewardedVideo("pause");
        dialog.dismiss();
    }
}
