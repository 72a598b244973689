/*
 * Dismisses the list row's unlock dialog when its cancel view is tapped. Nothing else changes, so
 * the row stays locked.
 */
package com.ixtafen.color.color;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class GridCancelClickListener implements View.OnClickListener {
    public final GridUnlockClickListener unlockListener;
    public final AlertDialog dialog;

    public GridCancelClickListener(GridUnlockClickListener gridUnlockClickListener, AlertDialog dialog) {
        this.unlockListener = gridUnlockClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
