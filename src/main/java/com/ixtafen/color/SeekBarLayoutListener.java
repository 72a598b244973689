/*
 * Waits until the seek bar has a real width after layout. It then removes itself, gives the bar a
 * progress drawable built from the bar, the alpha grid size and the default color, and moves the
 * progress to the middle.
 */
package com.ixtafen.color;

import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.inapp.incolor.R;

import com.ixtafen.color.AppGlobals.AdUtils;

public final class SeekBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Doodle2MasterpieceActivity activity;

    public SeekBarLayoutListener(Doodle2MasterpieceActivity doodle2MasterpieceActivity) {
        this.activity = doodle2MasterpieceActivity;
    }

    @Override
    public final void onGlobalLayout() {
        Doodle2MasterpieceActivity doodle2MasterpieceActivity = this.activity;
        // Layout passes with zero width are skipped and the listener stays registered, so the
        // drawable is never built before the bar has a size.
        if (doodle2MasterpieceActivity.seekBar.getWidth() > 0) {
            doodle2MasterpieceActivity.seekBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            int dimensionPixelSize = doodle2MasterpieceActivity.getResources().getDimensionPixelSize(R.dimen.alpha_grid_size);
            SeekBar seekBar = doodle2MasterpieceActivity.seekBar;
            seekBar.setProgressDrawable(AdUtils.createSeekBarDrawable(seekBar, dimensionPixelSize, AdUtils.defaultColor, true));
            ProgressBar progressBar = doodle2MasterpieceActivity.seekBar;
            // With a max of 100, progress becomes 50.
            progressBar.setProgress(progressBar.getMax() / 2);
        }
    }
}
