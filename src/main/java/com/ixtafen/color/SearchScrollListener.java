/*
 * Shows or hides a subscribe button in SearchFragment as its staggered grid scrolls away from or
 * back to the first item, and acts only when that at-top state changes.
 */
package com.ixtafen.color;

import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final SearchFragment fragment;
    /**
     * Starts true to match a list shown from its first item.
     */
    public boolean atTop = true;

    public SearchScrollListener(SearchFragment searchFragment) {
        super();
        this.fragment = searchFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        SearchFragment fragment = this.fragment;
        // The layout returns the first visible position for each span, and the smallest one is
        // kept. For example, spans at [2, 0] give 0, which counts as at top.
        int[] poss = fragment.layoutManager.findFirstVisibleItemPositions(null);
        int top = Integer.MAX_VALUE;
        for (int i : poss) {
            if (i < top) {
                top = i;
            }
        }

        boolean currentTop = top == 0;
        if (this.atTop == currentTop) {
            return;
        }
        this.atTop = currentTop;

        if (currentTop) {
            fragment.subscribe2.setVisibility(View.GONE);
        } else {
            // The button appears only when page items are loaded and the user is not VIP. It
            // slides up from the toolbar-height offset over 200 ms, and each appearance records
            // one exposure event.
            boolean canShow = (fragment.pageItems != null) && !fragment.subscriptionManager.isVip(fragment.activity);
            if (canShow) {
                fragment.subscribe2.setTranslationY(fragment.getResources().getDimension(R.dimen.toolbarlayout_noad_height2));
                fragment.subscribe2.setVisibility(View.VISIBLE);
                fragment.subscribe2.animate().setDuration(200L).setInterpolator(new FastOutSlowInInterpolator()).translationY(0.0F).start();
                AnalyticsTracker.getInstance().recordSubscriptionExposure("search_page_button");
            }
        }
    }
}
