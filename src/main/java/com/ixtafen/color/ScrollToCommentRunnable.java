package com.ixtafen.color;

/**
 * Scrolls the comment list to the comment being replied to (a list position; -1 for a reply row,
 * whose thread is already in view).
 */
public final class ScrollToCommentRunnable implements Runnable {
    public final CommentActivity activity;
    public final int position;

    public ScrollToCommentRunnable(CommentActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        if (position >= 0) {
            activity.recyclerView.smoothScrollToPosition(position);
        }
    }
}
