/*
 * Gallery layout manager built with a LinearSnapHelper and a GalleryScrollListener on itself; its
 * programmatic smooth scrolls use a CenteringSmoothScroller.
 */
package com.ixtafen.color.color;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.brush2.CenteringSmoothScroller;
import gallery.GalleryScrollListener;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

public class GalleryLayoutManager2 extends GalleryLayoutManager {
    public GalleryLayoutManager2() {
        // Sets up the base layout manager's initial state and snapping
        a = 0;
        b = 0;
        c = -1;
        f = new LinearSnapHelper();
        g = new GalleryScrollListener(this);
        h = 0;
    }

    /**
     * The RecyclerView state is not used; the scroller only needs the target position and the
     * view's context.
     */
    @Override
    public final void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller scroller = new CenteringSmoothScroller(view.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
