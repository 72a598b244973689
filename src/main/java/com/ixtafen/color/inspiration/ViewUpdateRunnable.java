/*
 * Runnable with two jobs chosen by mode. Mode 0 stops the spinner of a SwipeRefreshLayout target,
 * and any other mode refreshes a Post target through PostHolder. The target must match the mode,
 * or the cast throws.
 */
package com.ixtafen.color.inspiration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtafen.color.data.Post;

public final class ViewUpdateRunnable implements Runnable {
  public final int mode;
  public final Object target;

  public ViewUpdateRunnable(Object obj, int i) {
    mode = i;
    target = obj;
  }

  public final void run() {
    switch (mode) {
      case 0:
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) target;
        swipeRefreshLayout.setRefreshing(false);
        return;
      default:
        PostHolder.refreshPost((Post) target);
        return;
    }
  }
}
