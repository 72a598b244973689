/*
 * Moves a view pager forward by one page each time it runs; both kinds do the same thing.
 */
package com.ixtafen.color;

import androidx.viewpager.widget.ViewPager;

public final class PageAdvancer implements Runnable {
    public final int kind;
    public final ViewPager pager;

    public PageAdvancer(ViewPager pager, int kind) {
        this.kind = kind;
        this.pager = pager;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            default:
                pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}
