/*
 * Pads the view by the system bar insets and, when the fragment has container2, lifts that
 * container while the on-screen keyboard is open. It returns CONSUMED, so child views receive no
 * further insets.
 */
package com.ixtafen.color.share;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ImeInsetsListener implements OnApplyWindowInsetsListener {
  public final boolean useLargeRatio;
  public final ViewGroup.MarginLayoutParams containerParams;
  public final int defaultTopMargin;
  public final ShareFragment fragment;

  public ImeInsetsListener(ShareFragment fragment, boolean useLargeRatio, ViewGroup.MarginLayoutParams params, int defaultTopMargin) {
    this.fragment = fragment;
    this.useLargeRatio = useLargeRatio;
    this.containerParams = params;
    this.defaultTopMargin = defaultTopMargin;
  }

  @NonNull
  @Override
  public final WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
    int flags = ShareFragment.DEFAULT_FLAGS;
    final int barsMask = WindowInsetsCompat.Type.systemBars();
    final int imeMask = WindowInsetsCompat.Type.ime();
    final Insets systemBars = insets.getInsets(barsMask);
    final Insets ime = insets.getInsets(imeMask);

    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

    if (fragment.container2 != null) {
      // Shift the content up while the keyboard is shown
      final int margin = (int) (ime.bottom / (useLargeRatio ? 4f : 1.5f));
      // With no keyboard the saved margin comes back, and margin is 0, so the bottom padding below
      // also returns to 0.
      containerParams.topMargin = ime.bottom > 0 ? -margin : defaultTopMargin;
      fragment.container2.setLayoutParams(containerParams);
      fragment.viewSwitcher.setPadding(0, 0, 0, margin);
      // Keyboard open with the prompt shown hides the group but keeps its space; prompt shown
      // without the keyboard removes it; otherwise it is visible.
      final int visibility = ime.bottom > 0 && fragment.promptShown ? View.INVISIBLE : (fragment.promptShown ? View.GONE : View.VISIBLE);
      for (View group : fragment.group) {
        group.setVisibility(visibility);
      }
    }
    return WindowInsetsCompat.CONSUMED;
  }
}
