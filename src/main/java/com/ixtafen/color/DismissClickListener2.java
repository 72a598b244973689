package com.ixtafen.color;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Buttons that close a dialog. Kind 5 (the unlock dialog's subscribe button) also opens the
 * premium screen; the other kinds (0, 1: import dialogs' cancel; 4: the unlock dialog's cancel)
 * only close it (8: the photo-to-line-art import dialog).
 */
public final class DismissClickListener2 implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DismissClickListener2(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (kind == 5) {
            Premium2Activity.start(view.getContext());
        }
    }
}
