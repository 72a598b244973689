/*
 * Keeps the palette navigation in step with the pager. On each selected page it disables next on
 * the last group and marks previous and history as selected on page 0. Scroll-state changes act on
 * the fragment's handler when dragging starts and when scrolling settles.
 */
package com.ixtafen.color.color;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener2 extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
  public PageChangeListener2(Color2Fragment fragment) {
    super();
    this.fragment = fragment;
  }

  public final Color2Fragment fragment;

  @Override
  public final void onPageScrollStateChanged(int state) {
    Color2Fragment f = fragment;
    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
      f.handler.removeCallbacks(null);
    } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
      f.handler.postDelayed(null, 600L);
    }
  }

  @Override
  public final void onPageSelected(int position) {
    final Color2Fragment f = fragment;
    f.next.setEnabled(position != f.paletteAdapter.groups.size() - 1);
    f.previous.setSelected(position == 0);
    f.history.setSelected(position == 0);
  }
}
