package com.ixtafen.widget;

/** The pager adapter an IconPageIndicator reads: its page count and the icon of each dot. */
public interface IconPagerAdapter {
    int getIconResId();

    int getCount();
}
