/*
 * Close button of the reward unlock dialog built by UnlockDialogTask: a click only dismisses that
 * dialog, starting no video and spending no ticket.
 */
package com.ixtafen.color.series;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DialogDismissListener implements View.OnClickListener {
    final UnlockDialogTask unlockTask;
    final AlertDialog dialog;
    DialogDismissListener(UnlockDialogTask unlockTask, AlertDialog dialog) {
        this.unlockTask = unlockTask;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
