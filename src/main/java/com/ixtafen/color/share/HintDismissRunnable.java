/*
 * Runs one of two follow-up UI updates on ShareFragment: mode 0 reports the watermark to
 * updateUnlockBrushes and hides both watermark views, while any other mode reports print and
 * resets the print button's background level to 0. The key passed is a name for paint artworks and
 * a numeric string otherwise.
 */
package com.ixtafen.color.share;

import android.view.View;

public final class HintDismissRunnable implements Runnable {
  public final int mode;
  public final ShareFragment fragment;

  public HintDismissRunnable(ShareFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0: {
        fragment.updateUnlockBrushes(fragment.isPaintArtwork ? "watermark" : String.valueOf(4096));
        fragment.watermark.setVisibility(View.GONE);
        fragment.watermarkClose.setVisibility(View.GONE);
        break;
      }
      default: {
        fragment.updateUnlockBrushes(fragment.isPaintArtwork ? "print" : String.valueOf(256));
        fragment.printButton.getBackground().setLevel(0);
      }
    }
  }
}
