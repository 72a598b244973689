/*
 * Click listener that forwards to PostHolder's like handler in mode 0 and to its collect handler
 * in any other mode, passing along the stored post, the flag and the clicked view.
 */
package com.ixtafen.color.inspiration;

import android.view.View;

import com.ixtafen.color.data.Post;

public final class PostActionListener implements View.OnClickListener {
  public final Post post;
  public final boolean pref;
  public final int mode;

  public PostActionListener(int mode, Post post, boolean pref) {
    this.mode = mode;
    this.pref = pref;
    this.post = post;
  }

  @Override public final void onClick(View view) {
    switch (this.mode) {
      default: {
        PostHolder.onCollectClick(this.pref, this.post, view);
        break;
      }
      case 0: {
        PostHolder.onLikeClick(this.pref, this.post, view);
        break;
      }
    }
  }
}
