package book;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;

public final class ScrollStateHandler extends RecyclerView.OnScrollListener {

    public ScrollStateHandler() {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 1 is RecyclerView.SCROLL_STATE_DRAGGING: a user drag hides a showing ad.
        if(newState == 1 && AdManager.getInstance().isShowing()) {
            AdManager.getInstance().hide();
        }
    }
}
