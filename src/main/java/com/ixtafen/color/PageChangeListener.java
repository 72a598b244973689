/*
 * Pauses a premium screen's auto-advancing slideshow while the user drags the pager and restarts
 * it once the pager settles. It also sets the caption from vipTexts for each selected page.
 */
package com.ixtafen.color;

import androidx.viewpager.widget.ViewPager;

import java.util.Timer;

import app.callbacks2.ActivityHolder;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final int[] vipTexts;
    public final PremiumActivity activity;
    /**
     * True from the first drag until the next idle state. This keeps repeated DRAGGING or IDLE
     * callbacks from cancelling or rescheduling the timer twice.
     */
    public boolean scrolling;

    public PageChangeListener(PremiumActivity activity, int[] vipTexts) {
        this.activity = activity;
        this.vipTexts = vipTexts;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        PremiumActivity obj = this.activity;
        if (state == ViewPager.SCROLL_STATE_DRAGGING && !this.scrolling) {
            this.scrolling = true;
            // A cancelled Timer cannot be scheduled again, so it is dropped and a fresh one is
            // built when scrolling stops.
            obj.slideTimer.cancel();
            obj.slideTimer = null;
        }
        else if (state == ViewPager.SCROLL_STATE_IDLE && this.scrolling) {
            this.scrolling = false;
            if (obj.slideTimer != null) {
                obj.slideTimer.cancel();
            }
            obj.slideTimer = new Timer();
            // The first tick comes after 2.5 s, then one every 2.5 s.
            obj.slideTimer.scheduleAtFixedRate(new ActivityHolder(obj, 3), 2500L, 2500L);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // vipTexts needs an entry for every page position, or this throws
        // ArrayIndexOutOfBoundsException.
        this.activity.vipText.setText(this.vipTexts[position]);
    }
}
