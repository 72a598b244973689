/*
 * Waits for the alpha seek bar to get a real width, then gives it a progress drawable sized by the
 * alpha_grid_size dimension. The listener unregisters itself on that first laid-out pass, so the
 * drawable is built only once.
 */
package com.ixtafen.color.create;

import app.util.AppHelper;

import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import com.inapp.incolor.R;

public final class AlphaGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SeekBar alphaSeekBar;
    public final DrawActivity activity;

    public AlphaGridLayoutListener(DrawActivity activity, SeekBar alphaSeekBar) {
        this.activity = activity;
        this.alphaSeekBar = alphaSeekBar;
    }

    @Override
    public void onGlobalLayout() {
        SeekBar alphaSeekBar1 = this.alphaSeekBar;
        // Layout passes that report width 0 are ignored, and the listener stays registered until a
        // pass with a real width arrives.
        if (alphaSeekBar1.getWidth() > 0) {
            alphaSeekBar1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            int thumbSize = activity.getResources().getDimensionPixelSize(R.dimen.alpha_grid_size);
            alphaSeekBar1.setProgressDrawable(AppHelper.createSeekBarThumb(activity.seekBar, thumbSize, AppHelper.defaultColor));
        }
    }
}
