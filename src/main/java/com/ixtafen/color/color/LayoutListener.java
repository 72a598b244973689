/*
 * One global-layout listener serves two jobs chosen by mode. Mode 0 waits until the tune seek bar
 * has a width, then builds its progress drawable and oval thumb in the tint view's colour. Mode 1,
 * or any other value, pads the tint view's bottom by the workbench height once the workbench is
 * laid out. Each job removes the listener so its work runs once.
 */
package com.ixtafen.color.color;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

import com.inapp.incolor.R;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final int mode;
  public final Color2Fragment fragment;

  public LayoutListener(Color2Fragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onGlobalLayout() {
    switch (mode) {
      case 0:
        Color2Fragment f = fragment;
        if (f.tuneSeekBar != null && f.tuneSeekBar.getWidth() > 0) {
          // Until the bar reports a nonzero width, the listener stays registered and retries on
          // the next layout.
          f.tuneSeekBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          int gridSize = f.getResources().getDimensionPixelSize(R.dimen.alpha_grid_size2);
          f.tuneSeekBar.setProgressDrawable(app.util.AppHelper.createSeekBarProgressDrawable(
              f.tuneSeekBar, gridSize, f.tintView.getColor(), f.opacityContainer.getHeight()));
          Drawable seekPoint = f.getResources().getDrawable(R.drawable.slidepoint);
          com.ixtafen.color.OvalOverlayDrawable thumb = new com.ixtafen.color.OvalOverlayDrawable(seekPoint, f.tintView.getColor());
          f.tuneSeekBar.setThumb(thumb);
          if (f.paintBoard != null) {
            // Re-setting the current progress redraws the new drawable at its position.
            f.tuneSeekBar.setProgress(f.tuneSeekBar.getProgress());
          }
        }
        break;
      case 1:
      default:
        f = fragment;
        f.workbench.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        f.tintView.setPadBottom(f.workbench.getHeight());
        break;
    }
  }
}
