/*
 * Shows one icon per logical page in a horizontal row and marks the current one as selected. Pager
 * positions map onto icons modulo realSize, so a pager with more pages than icons repeats them.
 * setRealSize must be given a non-zero count before setViewPager, which builds the icons and
 * registers this view as the pager's listener. Page events are then forwarded to an optional
 * listener. Each selection posts a runnable for the chosen icon; it is re-posted on attach and
 * removed on detach.
 */
package com.ixtafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.constraints.trackers.PairDispatchRunnable;

import com.ixtafen.common1.R;

/**
 * Row of icons showing the selected page. Must be used with a {@link ViewPager}.
 */
public class IconPageIndicator extends HorizontalScrollView implements PageIndicator {
    public ViewPager viewPager;
    public final LinearLayout container;
    public ViewPager.OnPageChangeListener pageChangeListener;

    public int selectedPosition;

    public static final int DEFAULT_PAGE = 0;

    /**
     * The last runnable posted for the selected icon, kept so it can be cancelled or posted again.
     */
    public PairDispatchRunnable pendingSelection;

    /**
     * Number of icons, and the modulus for all position maths, so zero makes setCurrentItem throw
     * ArithmeticException.
     */
    public int realSize;

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);

        container = new LinearLayout(context);
        addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pendingSelection != null) {
            post(pendingSelection);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pendingSelection != null) {
            removeCallbacks(pendingSelection);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(arg0);
        }
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public final void onPageSelected(int arg0) {
        // The icons are updated before the event is forwarded, so the listener sees the row
        // already in its new state.
        setCurrentItem(arg0);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(arg0);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager does nothing; binding a different one first removes this
        // listener from the old pager.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        container.removeAllViews();
        final IconPagerAdapter adapter = (IconPagerAdapter) viewPager.getAdapter();

        // Every icon uses the adapter's single icon resource, so only the selected state tells
        // them apart.
        for (int i = 0, count = realSize; i < count; i++) {
            ImageView child = new ImageView(getContext(), null, R.attr.vpiIconPageIndicatorStyle);
            child.setImageResource(adapter.getIconResId());
            container.addView(child);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int left = (int) (5*getResources().getDisplayMetrics().density);
            lp.leftMargin = left;
        }
        int realItemCount = realSize;
        // Pulls a stale position back into range: with 4 icons, 7 becomes 3. A position equal to
        // the count is left to the modulo in setCurrentItem.
        if (selectedPosition > realItemCount) {
            selectedPosition = realItemCount - 1;
        }
        setCurrentItem(selectedPosition);
        requestLayout();
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // The pager gets the raw item while the icons use item mod realSize: with 4 icons, item 9
        // selects icon 1.
        selectedPosition = item % realSize;
        viewPager.setCurrentItem(item);

        int tabCount = container.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = container.getChildAt(i);
            boolean isSelected = (i == item % realSize);
            child.setSelected(isSelected);
            if (isSelected) {
                final View selectView = container.getChildAt(item % realSize);
                // The earlier runnable is cancelled so only the newest selection is delivered.
                if (pendingSelection != null) {
                    removeCallbacks(pendingSelection);
                }
                pendingSelection = new PairDispatchRunnable(14, this, selectView);
                post(pendingSelection);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setRealSize(int realSize) {
        this.realSize = realSize;
    }
}
