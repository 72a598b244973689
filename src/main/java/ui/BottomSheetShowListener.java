/*
 * Runs the same steps for every action value: finds the design_bottom_sheet view in the shown
 * dialog, sets its bottom sheet behavior to expanded, then removes the listener from the stored
 * dialog.
 */
package ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.ixtafen.color.create.DrawActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.inapp.incolor.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * When the dialog shows, this expands the behavior of its design_bottom_sheet view, then
 * detaches itself.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Chooses a switch branch, but case 0 and the default branch run identical code, so any int
     * gives the same result.
     */
    public final int action;
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog appDialog, int i) {
        this.action = i;
        this.dialog = appDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        Dialog obj = this.dialog;
        switch (this.action) {
            case 0:
                int i = DrawActivity.DEFAULT_MODE;
                // Requires the shown dialog to be a BottomSheetDialog whose design_bottom_sheet
                // view is a FrameLayout carrying a BottomSheetBehavior; otherwise the cast or
                // BottomSheetBehavior.from throws.
                BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
                // The listener is cleared on the stored dialog, not on the interface passed in, so
                // later shows of that dialog skip this expansion.
                obj.setOnShowListener(null);
                return;
            default:
                int i2 = DrawActivity.DEFAULT_MODE;
                BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
                obj.setOnShowListener(null);
                return;
        }
    }
}
