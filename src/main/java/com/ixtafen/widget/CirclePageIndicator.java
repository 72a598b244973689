/*
 * Builds one grey oval dot per adapter page in setViewPager, subscribes itself to the pager, and
 * on each page selection makes the selected dot fully opaque and every other dot 35% alpha.
 */
package com.ixtafen.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots, one per page of the pager it follows, the current one opaque. The import dialogs'
 * indicator: their adapters give a page count but no icons for an {@link IconPageIndicator}.
 */
public class CirclePageIndicator extends LinearLayout implements PageIndicator {

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Clears dots from an earlier pager so the count matches the new adapter, which must
        // already be set on the pager.
        removeAllViews();
        // 8dp in pixels, truncated; at density 2.75 that gives 22px dots with 11px on each side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.GRAY);
            View child = new View(getContext());
            child.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(child, params);
        }
        view.addOnPageChangeListener(this);
        // Without this, no dot would be opaque until the first page change.
        onPageSelected(view.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : 0.35f);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
