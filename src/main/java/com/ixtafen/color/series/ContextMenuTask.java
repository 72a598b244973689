/*
 * Deferred long-press action: run opens the shared context menu anchored on the pressed view, and
 * a ContextMenuItemListener built around this task later receives the chosen action.
 */
package com.ixtafen.color.series;

import android.view.View;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.widget.ContextMenuManager;

class ContextMenuTask implements Runnable {
    final SeriesClickHandler handler;
    final View view;
    final Pattern pattern;
    ContextMenuTask(SeriesClickHandler handler, View view, Pattern pattern) {
        this.handler = handler;
        this.view = view;
        this.pattern = pattern;
    }
    @Override
    public void run() {
        ContextMenuManager.getInstance().toggleContextMenuFromView(view, 0, new ContextMenuItemListener(this));
    }
}
