/*
 * Opens the coloring screen for a tapped creation pattern. If a context menu is open, the tap only
 * closes the menu and nothing else happens.
 */
package com.ixtafen.color;

import app.ai.generation.PatternClickListener;
import com.ixtafen.color.widget.ContextMenuManager;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Pattern;

public final class CreationPatternClickListener implements PatternClickListener {
    public final CreationFragment fragment;

    public CreationPatternClickListener(CreationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPatternClick(Pattern pattern) {
        if (ContextMenuManager.getInstance().isContextMenuShowing()) {
            ContextMenuManager.getInstance().hideContextMenu();
            return;
        }

        final CreationFragment fragment = this.fragment;
        // Set before ColorActivity.show, so the flag is already in place when the new screen
        // pauses this fragment.
        fragment.pendingReload = true;
        ColorActivity.show(fragment.getActivity(), pattern);
    }
}
