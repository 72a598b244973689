/*
 * Hides the shared context menu as soon as the user starts dragging the attached list.
 */
package book;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.widget.ContextMenuManager;

public final class ScrollStateHandler extends RecyclerView.OnScrollListener {

    public ScrollStateHandler() {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING; idle and settling changes leave the menu
        // alone.
        if(newState == 1 && ContextMenuManager.getInstance().isContextMenuShowing()) {
            ContextMenuManager.getInstance().hideContextMenu();
        }
    }
}
