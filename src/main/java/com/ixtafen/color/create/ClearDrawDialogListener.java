/*
 * Dialog button handler that clears the drawing view through clear2. The which argument is
 * ignored, so every button index has the same effect.
 */
package com.ixtafen.color.create;

import android.content.DialogInterface;

public final class ClearDrawDialogListener implements DialogInterface.OnClickListener {
    public final DrawActivity activity;

    public ClearDrawDialogListener(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.drawView.clear2();
    }
}
