/*
 * Advances a ViewPager by one page each time it runs, but skips the move while a shared pause flag
 * is set.
 */
package app.main.ui;

import androidx.viewpager.widget.ViewPager;

public final class AutoScrollRunnable implements Runnable {
    /**
     * A one-element array lets other objects share and change the pause flag. Only index 0 is
     * read, and it is read again on every run.
     */
    public final boolean[] paused;
    public final ViewPager pager;
    public final int mode;

    public AutoScrollRunnable(boolean[] paused, ViewPager pager, int mode) {
        this.mode = mode;
        this.paused = paused;
        this.pager = pager;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (!this.paused[0]) {
                    this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
                }
                return;
            default:
                if (!this.paused[0]) {
                    this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
                }
                return;
        }
    }
}
