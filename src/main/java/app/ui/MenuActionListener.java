package app.ui;

import com.ixtafen.color.widget.ContextMenu;

/**
 * Receives the action picked in a work's context menu, with the list position the menu was
 * opened for.
 */
public interface MenuActionListener {
    void onMenuAction(ContextMenu.MenuAction action, int position);
}
