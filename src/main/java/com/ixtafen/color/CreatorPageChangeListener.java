/*
 * Keeps a main pager in step with a linked pager and stops the fragment's auto-scroll timer while
 * the user drags. Each selected position is reduced modulo 3 and set on the main pager without
 * animation. The paused flag makes the stop and the restart each happen once per drag. The restart
 * puts a new four-second timer on the fragment.
 */
package com.ixtafen.color;

import androidx.viewpager.widget.ViewPager;

import tasks.AutoScrollTask;

import java.util.Timer;

public final class CreatorPageChangeListener implements ViewPager.OnPageChangeListener {
    public boolean paused;
    public final CreatorSpaceFragment fragment;
    public final ViewPager mainPager;
    public final ViewPager linkedPager;

    public CreatorPageChangeListener(CreatorSpaceFragment fragment, ViewPager mainPager, ViewPager linkedPager) {
        this.fragment = fragment;
        this.mainPager = mainPager;
        this.linkedPager = linkedPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position 7 gives page 1. For any non-negative position, the checks below yield the same
        // value as page.
        int page = position % 3;
        boolean c1 = page == 1;
        boolean c0 = page == 0;
        int cur = c0 ? 0 : (c1 ? 1 : 2);
        mainPager.setCurrentItem(cur, false);
    }

    // Stops auto-scrolling while the user drags and restarts it once the pager is idle
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING && !paused) {
            paused = true;
            fragment.pageTimer.cancel();
            fragment.pageTimer = null;
        } else if (state == ViewPager.SCROLL_STATE_IDLE && paused) {
            paused = false;
            // Any timer already present is cancelled before it is replaced, so two timers never
            // run together.
            if (fragment.pageTimer != null) {
                fragment.pageTimer.cancel();
            }
            fragment.pageTimer = new Timer();
            // The first tick comes after 4000 ms, then one every 4000 ms. AutoScrollTask gets this
            // listener and kind 1.
            fragment.pageTimer.schedule(new AutoScrollTask(this, 1), 4000L, 4000L);
        }
    }
}
