/*
 * Radio group handler that sets straight-line drawing. The strait option marks the pen button
 * selected and turns straight lines on, and any other option turns both off. The bottom-sheet
 * runnable is then posted 100 ms later with argument 1.
 */
package com.ixtafen.color.create;

import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.inapp.incolor.R;
import ui.DismissRunnable;

public final class StraightPenCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final BottomSheetDialog delayedCallback;
    public final DrawActivity activity;

    public StraightPenCheckedListener(DrawActivity activity, BottomSheetDialog delayedCallback) {
        this.activity = activity;
        this.delayedCallback = delayedCallback;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        DrawActivity activity1 = this.activity;

        boolean straight = checkedId == R.id.strait;
        activity1.pen.setSelected(straight);
        activity1.drawView.setStraight(straight);
        activity1.pen.postDelayed(new DismissRunnable(delayedCallback, 1), 100);
    }
}
