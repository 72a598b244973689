package app.view;

import android.view.View;

/**
 * Runnable posted on a view (kind 3, the only one used: the artist row hidden at the end of a
 * shared-element transition shows again on the next frame).
 */
public final class ViewRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
