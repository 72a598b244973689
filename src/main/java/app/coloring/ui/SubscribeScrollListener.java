/*
 * Tracks whether a staggered grid shows its first item and broadcasts ACTION_SUBSCRIBE_CHANGE with
 * EXTRA_SUBSCRIBE_VISIBLE, the extra ConnectivityReceiver types 0 and 2 read, only when that state
 * flips.
 */
package app.coloring.ui;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class SubscribeScrollListener extends RecyclerView.OnScrollListener {
    public boolean atTop = true;
    public final StaggeredGridLayoutManager layoutManager;

    public SubscribeScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LocalBroadcastManager manager;
        super.onScrolled(recyclerView, dx, dy);
        // Spans report separate first positions, so the smallest decides: [4, 0] gives 0 and atTop
        // true; an empty array keeps Integer.MAX_VALUE and counts as not at top.
        int[] firstVisibleItemPositions = this.layoutManager.findFirstVisibleItemPositions(null);
        int min = Integer.MAX_VALUE;
        for (int i : firstVisibleItemPositions) {
            if (i < min) {
                min = i;
            }
        }
        boolean wasAtTop = this.atTop;
        this.atTop = min == 0;
        if (wasAtTop != this.atTop) {
            manager = LocalBroadcastManager.getInstance(recyclerView.getContext());
            manager.sendBroadcast(new Intent("ACTION_SUBSCRIBE_CHANGE").putExtra("EXTRA_SUBSCRIBE_VISIBLE", this.atTop));
        }
    }
}
