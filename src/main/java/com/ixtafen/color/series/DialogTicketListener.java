/*
 * Ticket button of the unlock dialog: it opens the USE_TICKET popup on the fragment's
 * FragmentManager, the same popup TicketPopupTask shows, and then dismisses the dialog so only the
 * popup remains.
 */
package com.ixtafen.color.series;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.popup.PopupFragment;
import com.ixtafen.color.popup.PopupType;

class DialogTicketListener implements View.OnClickListener {
    final UnlockDialogTask unlockTask;
    final AlertDialog dialog;
    DialogTicketListener(UnlockDialogTask unlockTask, AlertDialog dialog) {
        this.unlockTask = unlockTask;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        PopupFragment.show(PopupType.USE_TICKET, unlockTask.handler.fragment.getFragmentManager());
        dialog.dismiss();
    }
}
