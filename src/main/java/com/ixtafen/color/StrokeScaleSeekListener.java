/*
 * Turns seek bar progress into the drawing view's stroke scale.
 */
package com.ixtafen.color;

import android.widget.SeekBar;

import app.brush.MathUtils2;

public final class StrokeScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Doodle2MasterpieceActivity activity;

    public StrokeScaleSeekListener(Doodle2MasterpieceActivity doodle2MasterpieceActivity) {
        this.activity = doodle2MasterpieceActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress in the range 0 to max is remapped to 0.5 to 4.0 and applied at once, including
        // while the user drags.
        this.activity.drawView.setStrokeScale((float) MathUtils2.remap(i, 0.0d, seekBar.getMax(), 0.5d, 4.0d));
    }

    /**
     * Start and stop of touch tracking need no handling; only progress changes matter.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
