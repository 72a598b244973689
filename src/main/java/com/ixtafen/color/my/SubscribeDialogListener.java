package com.ixtafen.color.my;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.PremiumActivity;

/**
 * Click handler for an unlock dialog's subscribe button. It closes the dialog, then opens the
 * premium screen from the stored activity.
 */
public final class SubscribeDialogListener implements View.OnClickListener {

    public final int mode;
    public final AlertDialog dialog;
    public final Activity activity;

    public SubscribeDialogListener(AlertDialog dialog, Activity activity, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        Activity activity = this.activity;
        AppCompatDialog dialog = this.dialog;
        // Both branches do the same thing, so any mode value, such as the 1 passed from
        // PixelArtColorListener, gives the same result.
        switch (mode) {
            case 0: {
                // The dialog is dismissed before the premium screen starts, so it is not left
                // showing behind the new screen.
                dialog.dismiss();
                int i = PremiumActivity.DEFAULT_SELECTION;
                Premium2Activity.start(activity);
                break;
            }
            default: {
                dialog.dismiss();
                int i = PremiumActivity.DEFAULT_SELECTION;
                Premium2Activity.start(activity);
                break;
            }
        }
    }
}
