/*
 * Tracks whether the current page's grid shows its first item and toggles the subscribe buttons
 * when that changes. At the top, the second subscribe button is hidden; away from the top,
 * non-premium users get the subscribe button.
 */
package com.ixtafen.color.color;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import coloring.ColorPageAdapter;

public final class PageScrollListener extends RecyclerView.OnScrollListener {
    public final ColorPageAdapter pageAdapter;
    public final int pageIndex;
    public final GridLayoutManager layoutManager;

    public PageScrollListener(ColorPageAdapter pageAdapter, int pageIndex, GridLayoutManager layoutManager) {
        this.pageAdapter = pageAdapter;
        this.pageIndex = pageIndex;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        ColorPageAdapter p = pageAdapter;
        {
            ColorGroupActivity pa = p.activity;
            // Scrolls of pages other than the selected one are ignored.
            if (pa.viewPager.getCurrentItem() != pageIndex) return;
            int first = layoutManager.findFirstVisibleItemPosition();
            {
                boolean wasAtTop = pa.initialized;
                boolean isFirst = (pa.initialized = first == 0);
                // Buttons change only on a transition, not on every scroll event.
                if (wasAtTop != isFirst) {
                    if (isFirst) {
                        pa.subscribe2.setVisibility(View.GONE);
                    } else if (!pa.isPremium) pa.showSubscribeButton();
                }
            }
        }
    }
}
