/*
 * Pauses the shared AdManager whenever the ViewPager's scroll state leaves idle.
 */
package com.ixtafen.color.my;

import androidx.viewpager.widget.ViewPager;

import app.ui.AdManager;

public final class PagePauseListener implements ViewPager.OnPageChangeListener {
    public PagePauseListener() {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // 0 is ViewPager.SCROLL_STATE_IDLE, so both dragging and settling trigger a pause.
        if (state != 0) {
            AdManager.getInstance().pause();
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
