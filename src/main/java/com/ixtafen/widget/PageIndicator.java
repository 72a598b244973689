package com.ixtafen.widget;

import androidx.viewpager.widget.ViewPager;

/** A view that shows the pages of a ViewPager and follows its page changes. */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);
}
