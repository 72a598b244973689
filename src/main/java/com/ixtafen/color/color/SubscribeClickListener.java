/*
 * Handles the subscribe choice in the pager's unlock dialog. The tap dismisses the dialog and then
 * opens the premium screen from the activity that was passed in.
 */
package com.ixtafen.color.color;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.PremiumActivity;

public class SubscribeClickListener implements View.OnClickListener {
    public final UnlockClickListener unlockListener;
    public final AlertDialog dialog;
    public final Activity activity;

    public SubscribeClickListener(UnlockClickListener unlockClickListener, AlertDialog dialog, Activity activity) {
        this.unlockListener = unlockClickListener;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed first so that it is not left open behind the premium screen.
        this.dialog.dismiss();
        PremiumActivity.show(this.activity);
    }
}
