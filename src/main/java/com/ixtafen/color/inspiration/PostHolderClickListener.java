/*
 * Forwards a click to PostHolder.onPostClick when mode is 0 and to onMoreClick for any other mode,
 * passing the holder and the clicked view.
 */
package com.ixtafen.color.inspiration;

import android.view.View;

public final class PostHolderClickListener implements View.OnClickListener {
  public final PostHolder holder;
  public final int mode;

  public PostHolderClickListener(PostHolder holder, int mode) {
    this.mode = mode;
    this.holder = holder;
  }

  @Override public final void onClick(View view) {
    if (mode != 0) {
      PostHolder.onMoreClick(this.holder, view);
    } else {
      PostHolder.onPostClick(this.holder, view);
    }
  }
}
