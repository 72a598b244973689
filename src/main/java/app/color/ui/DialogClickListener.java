/*
 * A click handler for a dialog shown by ColorByNumberActivity_. It dismisses the dialog before
 * anything else, then acts on the mode fixed at construction. Mode 0 requests the "number_find"
 * feature with an action runnable built from 7. Modes 1 and 2 open Premium2Activity. Any other
 * mode requests "number_custom_colour" with an action runnable built from 6.
 */
package app.color.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.Premium2Activity;
import com.ixtafen.colorbynumber.ColorByNumberActivity_;

public final class DialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ColorByNumberActivity_ activity;
    public final int mode;

    public DialogClickListener(AlertDialog dialog, ColorByNumberActivity_ activity, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();

        switch (mode) {
            case 0:
                activity.useFeature("number_find", new ActivityActionRunnable(activity, 7));
                break;
            case 1:
            case 2:
                Premium2Activity.start(activity);
                break;
            default:
                activity.useFeature("number_custom_colour", new ActivityActionRunnable(activity, 6));
        }
    }
}
