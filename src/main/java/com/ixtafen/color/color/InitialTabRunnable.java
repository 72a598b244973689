/*
 * Waits until the colour pages are laid out, then decides whether the grid on the current page
 * starts at its first row. It stores that in the activity's initialized flag and shows the
 * subscribe button for non-premium users when the grid does not start at the top. Until the page's
 * RecyclerView, holder and layout are all ready, it reposts itself on the view pager.
 */
package com.ixtafen.color.color;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import coloring.ColorPageHolder;

public final class InitialTabRunnable implements Runnable {
    public final ColorGroupActivity activity;

    public InitialTabRunnable(ColorGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ColorGroupActivity a = this.activity;
        {
            boolean atTop;
            // ViewPager2 keeps its pages in a child RecyclerView, so the first child is looked up.
            View v = a.viewPager.getChildAt(0);
            if (!(v instanceof RecyclerView)) {
                a.viewPager.post(this);
                return;
            }

            RecyclerView r = (RecyclerView) v;
            RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(a.viewPager.getCurrentItem());
            if (h instanceof ColorPageHolder) {
                {
                    ColorPageHolder vh = (ColorPageHolder) h;
                    RecyclerView cr = vh.recyclerView;
                    GridLayoutManager lm = (GridLayoutManager) cr.getLayoutManager();
                    int first = lm.findFirstVisibleItemPosition();
                    if (first >= 0) {
                        atTop = first == 0;
                        // initialized doubles as the at-top flag that PageScrollListener compares
                        // against.
                        a.initialized = atTop;
                        if (!atTop && !a.isPremium) a.showSubscribeButton();
                    } else {
                        // Layout not ready yet, retry on the next frame
                        a.viewPager.post(this);
                    }
                }
            } else a.viewPager.post(this);
        }
    }
}
