/*
 * Dismisses the shared ad as soon as the user starts dragging a list, while settling and idle
 * states leave it alone.
 */
package app.dispatch;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AdManager;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (i == RecyclerView.SCROLL_STATE_DRAGGING) {
            AdManager.getInstance().dismiss();
        }
    }
}
