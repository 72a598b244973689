/*
 * Dismisses the unlock dialog when its cancel view is tapped, without unlocking anything or
 * opening the premium screen.
 */
package com.ixtafen.color.color;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class CancelClickListener implements View.OnClickListener {
    public final UnlockClickListener unlockListener;
    public final AlertDialog dialog;

    public CancelClickListener(UnlockClickListener unlockClickListener, AlertDialog dialog) {
        this.unlockListener = unlockClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
