/*
 * Click handler for a dialog button that just dismisses the dialog it was built with, changing
 * nothing else.
 */
package com.ixtafen.color.book;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class CancelDialogListener implements View.OnClickListener {
    final AlertDialog dialog;
    final PatternClickListener patternClickListener;

    CancelDialogListener(PatternClickListener patternClickListener, AlertDialog dialog) {
        this.patternClickListener = patternClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
