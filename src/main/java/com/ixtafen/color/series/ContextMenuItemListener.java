/*
 * Acts on the choice made in a pattern's context menu, using the pattern and the fragment reached
 * through the ContextMenuTask that built this listener.
 */
package com.ixtafen.color.series;

import com.ixtafen.color.data.Pattern;
import app.util.AppHelper;
import com.ixtafen.color.util.Utils;
import com.ixtafen.color.widget.ContextMenu;

class ContextMenuItemListener implements ContextMenu.OnMenuItemClickListener {
    final ContextMenuTask contextTask;
    ContextMenuItemListener(ContextMenuTask contextTask) {
        this.contextTask = contextTask;
    }
    @Override
    public void onAction(ContextMenu.MenuAction action, int position) {
        // Only NEW, SAVE and SHARE do anything; any other action falls through the switch with no
        // effect.
        switch (action) {
            case NEW:
                // NewPatternTask gets the menu position and is passed to Utils.copyPattern as the
                // callback that redraws that row and then opens the pattern.
                Utils.copyPattern(contextTask.handler.fragment.realm, contextTask.pattern, new NewPatternTask(this, position));
                break;
            case SAVE:
                SeriesFragment seriesFragment = contextTask.handler.fragment;
                // save receives the result of realm.copyFromRealm for the pattern, not the pattern itself.
                seriesFragment.presenter.save((Pattern) seriesFragment.realm.copyFromRealm(contextTask.pattern));
                break;
            case SHARE:
                contextTask.handler.fragment.sharePattern(contextTask.pattern);
                break;
        }
    }
}
