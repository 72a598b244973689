package book;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AdManager;

/**
 * Forwards every scroll delta to AdManager unchanged.
 */
public final class ScrollDelegate extends RecyclerView.OnScrollListener {

    public ScrollDelegate() {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        AdManager.getInstance().onScrolled(recyclerView, dx, dy);
    }
}
