package com.ixtafen.color;

import androidx.recyclerview.widget.RecyclerView;

/** Tells the main screen how a list scrolls, so it can slide its bottom navigation away and back. */
/**
 * Scroll listener of a list shown inside MainActivity: each scroll step is passed to the
 * activity, which slides its bottom navigation away or back.
 */
public class ActivityScrollListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;

    public ActivityScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.onScroll(dy);
        if (activity != null) {
            activity.onScroll(dy);
        }
    }
}
