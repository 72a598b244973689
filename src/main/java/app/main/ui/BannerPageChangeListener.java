/*
 * Stops the banner's auto-scroll timer while the user drags and restarts it afterwards. It also
 * snaps each selected page onto one of three items. When a drag starts, the adapter's refresh
 * timer is cancelled. When the pager returns to idle after that drag, a new Timer runs an
 * ActivityHolder task every 4000 ms, starting after a 4000 ms delay. The dragging flag pairs the
 * two events, so a restart only follows a drag this listener saw begin.
 */
package app.main.ui;

import androidx.viewpager.widget.ViewPager;

import app.callbacks2.ActivityHolder;
import com.ixtafen.color.main.MainAdapter;

import java.util.Timer;

public final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainAdapter fragment;
    public final int count;
    public final ViewPager pager;
    public final ViewPager secondPager;
    public final boolean[] paused;
    public boolean dragging;

    public BannerPageChangeListener(MainAdapter fragment, int count, ViewPager pager, ViewPager secondPager, boolean[] paused) {
        this.fragment = fragment;
        this.count = count;
        this.pager = pager;
        this.secondPager = secondPager;
        this.paused = paused;
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
        // When count is one or less, scroll-state changes are ignored entirely.
        if (this.count > 1) {
            // The argument is the ViewPager scroll state: 1 means dragging and 0 means idle.
            if (position == 1 && !dragging) {
                dragging = true;
                this.fragment.refreshTimer.cancel();
                this.fragment.refreshTimer = null;
            } else if (position == 0 && dragging) {
                dragging = false;
                // Cancels any timer created since the drag began before replacing it, so an older
                // timer is not left running next to the new one.
                if (this.fragment.refreshTimer != null) {
                    this.fragment.refreshTimer.cancel();
                }
                this.fragment.refreshTimer = new Timer();
                Timer timer = this.fragment.refreshTimer;
                long j = 4000;
                timer.schedule(new ActivityHolder(this, 5), j, j);
            }
        }
    }

    @Override
    public final void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Example: with count 3, position 7 gives remainder 1, so the pager is set to item 1. Any
        // remainder of 2 or more goes to item 2. The false argument jumps to the item without a
        // smooth scroll.
        int target = position % this.count;
        int item = 2;
        boolean isFirst = target == 0;
        boolean isSecond = position % this.count == 1;
        ViewPager current = this.pager;
        if (isFirst) {
            item = 0;
        } else if (isSecond) {
            item = 1;
        }
        current.setCurrentItem(item, false);
    }
}
