/*
 * Click handler for dialog buttons. Every mode ends by dismissing the wrapped dialog, so the mode
 * value does not change the visible result.
 */
package com.ixtafen.color.my;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final int mode;
    public final AlertDialog dialog;

    /**
     * Callers pass modes such as 3 for a plain cancel button; any value reaches dismiss().
     */
    public DialogDismissListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AppCompatDialog dialog = this.dialog;
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1: {
                boolean refresh = MyFragment.profileDirty;
                dialog.dismiss();
                break;
            }
            case 2: {
                boolean refresh = MyFragment.profileDirty;
                dialog.dismiss();
                break;
            }
            default:
                dialog.dismiss();
                break;
        }
    }
}
