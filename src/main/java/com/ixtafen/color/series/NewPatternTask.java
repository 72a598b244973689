/*
 * Callback for the context menu's NEW action: run redraws the row at the menu's position in
 * SeriesAdapter, then opens the same pattern through SeriesFragment.startPattern.
 */
package com.ixtafen.color.series;

class NewPatternTask implements Runnable {
    final ContextMenuItemListener listener;
    final int position;
    NewPatternTask(ContextMenuItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }
    @Override
    public void run() {
        listener.contextTask.handler.fragment.adapter.notifyItemChanged(position);
        listener.contextTask.handler.fragment.startPattern(listener.contextTask.pattern);
    }
}
