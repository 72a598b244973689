/*
 * Tracks whether the first item of a staggered grid is on screen. It broadcasts
 * ACTION_SUBSCRIBE_CHANGE locally, carrying EXTRA_SUBSCRIBE_VISIBLE, only when that visibility
 * flips. The flag starts as true, so no broadcast is sent while the top item stays visible.
 */
package app.main.ui;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class SubscribeVisibilityListener extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager layoutManager;
    public boolean subscribeVisible;

    public SubscribeVisibilityListener(StaggeredGridLayoutManager layoutManager) {
        subscribeVisible = true;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Takes the smallest first-visible position across all spans, and the top counts as
        // visible only when that minimum is 0. Example: spans starting at 3 and 0 give 0, which
        // means visible. An empty result leaves Integer.MAX_VALUE, which means hidden.
        int minId = Integer.MAX_VALUE;
        for (int id : layoutManager.findFirstVisibleItemPositions(null)) {
            if (id < minId) {
                minId = id;
            }
        }
        boolean visibleChanged = this.subscribeVisible;
        this.subscribeVisible = minId == 0;
        if (visibleChanged != this.subscribeVisible) {
            LocalBroadcastManager.getInstance(recyclerView.getContext()).sendBroadcast(new Intent("ACTION_SUBSCRIBE_CHANGE").putExtra("EXTRA_SUBSCRIBE_VISIBLE", this.subscribeVisible));
        }
    }
}
