package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.widget.ContextMenu;
import com.ixtafen.color.widget.ContextMenuManager;

import java.util.EnumSet;

/**
 * The lists' context-menu host, as the screens call it: opens and closes the work menu of
 * ContextMenuManager, closes it when a list scrolls, and keeps an item click that came while a
 * menu was open to run once the touch is released.
 */
public final class AdManager extends RecyclerView.OnScrollListener {
    private static AdManager instance;
    private Runnable pending;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public boolean isShowing() {
        return ContextMenuManager.getInstance().isContextMenuShowing();
    }

    public void hide() {
        ContextMenuManager.getInstance().hideContextMenu();
    }

    public void dismiss() {
        hide();
    }

    public void pause() {
        hide();
    }

    public void stop() {
        pending = null;
        hide();
    }

    /** Toggles the menu with these actions for the item at position, anchored on the view. */
    public void showMenu(EnumSet<ContextMenu.MenuAction> actions, View anchor, int position, MenuActionListener listener) {
        ContextMenuManager.getInstance().toggleContextMenuFromView(actions, anchor, position, listener::onMenuAction);
    }

    /** Toggles the menu with its default actions (new, share). */
    public void show(View anchor, int position, MenuActionListener listener) {
        ContextMenuManager.getInstance().toggleContextMenuFromView(anchor, position, listener::onMenuAction);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ContextMenuManager.getInstance().onScrolled(recyclerView, dx, dy);
    }

    /** A click while the menu is open only closes it; the click runs when the touch is released. */
    public void handleItemClick(View view, int position, Runnable action) {
        if (isShowing()) {
            hide();
            pending = action;
        } else {
            action.run();
        }
    }

    public boolean isPending() {
        return pending != null;
    }

    public void runPending() {
        Runnable action = pending;
        pending = null;
        if (action != null) {
            action.run();
        }
    }

    public void onTouchUp() {
        runPending();
    }
}
