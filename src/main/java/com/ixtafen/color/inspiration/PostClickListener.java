/*
 * Click listener for a post's author, where the constructor used sets the mode: (activity, post)
 * forwards to PostHolder.onUserNameClick, and (post, activity) forwards to onAvatarClick.
 */
package com.ixtafen.color.inspiration;

import android.app.Activity;
import android.view.View;

import com.ixtafen.color.data.Post;

public final class PostClickListener implements View.OnClickListener {
  public final Activity activity;
  public final Post post;
  public final int mode;

  /**
   * Only the order of the arguments selects the mode, so swapping them changes which handler runs.
   */
  public PostClickListener(Activity activity, Post post) {
    this.mode = 0;
    this.activity = activity;
    this.post = post;
  }

  public PostClickListener(Post post, Activity activity) {
    this.mode = 1;
    this.post = post;
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    switch (this.mode) {
      case 0: {
        PostHolder.onUserNameClick(this.activity, this.post, view);
        break;
      }
      case 1: {
        Post clickedPost = this.post;
        PostHolder.onAvatarClick(this.activity, clickedPost, view);
        break;
      }
    }
  }
}
