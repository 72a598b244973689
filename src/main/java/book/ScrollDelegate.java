/*
 * Forwards every scroll delta of the attached RecyclerView to the shared ContextMenuManager, so
 * the menu manager sees each scroll step.
 */
package book;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.widget.ContextMenuManager;

public final class ScrollDelegate extends RecyclerView.OnScrollListener {

    public ScrollDelegate() {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ContextMenuManager.getInstance().onScrolled(recyclerView, dx, dy);
    }
}
