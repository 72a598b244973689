/*
 * On every page selection, reports the selected home page's title to analytics as the current area
 * and hides the subscribe button.
 */
package com.ixtafen.color.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixtafen.color.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainFragment fragment;

    public List pageKeys;

    public MainPageChangeListener(MainFragment fragment, ArrayList pageKeys, String label) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // pageTitles needs an entry for every page index, because the selected position is used to
        // look it up directly.
        AnalyticsTracker.getInstance().setAreaId(fragment.pageTitles.get(position));
        fragment.subscribe.setVisibility(View.GONE);
    }
}
