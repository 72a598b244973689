/*
 * Click handler for a dialog button that closes the dialog and then opens the premium screen
 * through PremiumActivity.start on the activity passed in.
 */
package com.ixtafen.color.book;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.PremiumActivity;

class PremiumDialogListener implements View.OnClickListener {
    final AlertDialog dialog;
    final Activity activity;
    final PatternClickListener patternClickListener;

    PremiumDialogListener(PatternClickListener patternClickListener, AlertDialog dialog, Activity activity) {
        this.patternClickListener = patternClickListener;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first so the dialog is gone before the new activity starts.
        dialog.dismiss();
        PremiumActivity.start(activity);
    }
}
