package com.ixtafen.color;

import androidx.recyclerview.widget.RecyclerView;

/** Tells the main screen how a list scrolls, so it can slide its bottom navigation away and back. */
public class ActivityScrollListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;

    public ActivityScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.onScroll(dy);
    }
}
