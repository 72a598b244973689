/*
 * Expands a bottom sheet dialog to its full height when it is shown, then clears the dialog's show
 * listener so later shows leave the sheet state alone.
 */
package com.ixtafen.color.my;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.inapp.incolor.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * The dialog whose show listener is cleared after the first show. onShow casts its own
     * argument separately, so the two are expected to be the same dialog.
     */
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public BottomSheetShowListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    // Sets the bottom sheet state once, on the first show
    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Finds the sheet container by the Material design_bottom_sheet id and forces
        // STATE_EXPANDED, so the sheet opens fully instead of at its collapsed peek height.
        BottomSheetBehavior.from((FrameLayout) ((com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.setOnShowListener(null);
    }
}
