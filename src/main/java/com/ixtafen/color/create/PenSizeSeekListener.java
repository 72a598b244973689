/*
 * Sets the stroke scale from the seek bar by mapping 0..max onto 0.5..4.0, and shows the progress
 * as a 1-based number.
 */
package com.ixtafen.color.create;

import android.widget.SeekBar;

import app.brush.MathUtils2;

public final class PenSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawActivity activity;

    public PenSizeSeekListener(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        DrawActivity activity1 = this.activity;
        activity1.drawView.setStrokeScale((float) MathUtils2.remap(progress, 0.0D, seekBar.getMax(), 0.5D, 4.0D));
        // Progress 0 is shown as 1, so with max 9 the label runs from 1 to 10.
        activity1.penProgress.setText(String.valueOf(progress + 1));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
