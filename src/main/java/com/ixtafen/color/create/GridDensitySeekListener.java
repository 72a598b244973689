/*
 * Passes the raw seek bar progress to the draw view as grid density on every change, whether the
 * user or code made it. Tracking events are ignored.
 */
package com.ixtafen.color.create;

import android.widget.SeekBar;

public final class GridDensitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawActivity activity;

    public GridDensitySeekListener(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.drawView.setGridDensity(progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
