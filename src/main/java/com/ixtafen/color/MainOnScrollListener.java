/*
 * Passes vertical scroll deltas to MainActivity.onScroll only when their size is larger than a
 * pixel threshold from resources. Small movements are ignored and the sign still gives the
 * direction.
 */
package com.ixtafen.color;

import androidx.recyclerview.widget.RecyclerView;

public class MainOnScrollListener extends RecyclerView.OnScrollListener {

    private int min;
    private MainActivity mainActivity;

    public MainOnScrollListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        min = mainActivity.getResources().getDimensionPixelOffset(R.dimen.main_min_scroll_dy);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (Math.abs(dy) > min) {
            mainActivity.onScroll(dy);
        }
    }
}
