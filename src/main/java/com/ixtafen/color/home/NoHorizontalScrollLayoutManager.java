/*
 * A staggered grid layout manager that never scrolls horizontally, whatever its orientation, so
 * any scrolling is left to the vertical axis.
 */
package com.ixtafen.color.home;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class NoHorizontalScrollLayoutManager extends StaggeredGridLayoutManager {
  public NoHorizontalScrollLayoutManager(int spanCount, int orientation) {
    super(spanCount, orientation);
  }

  @Override public final boolean canScrollHorizontally() {
    return false;
  }
}
