/*
 * Sets the draw view's grid alpha from the seek bar, mapping 0..max onto 0..255 and truncating to
 * int. With max 100, progress 50 gives 127.5, which is stored as 127.
 */
package com.ixtafen.color.create;

import android.widget.SeekBar;

import app.brush.MathUtils2;

public final class GridAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawActivity activity;

    public GridAlphaSeekListener(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.drawView.setGridAlpha((int) MathUtils2.remapFloat(progress, 0.0F, seekBar.getMax(), 0.0F, 255F));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
