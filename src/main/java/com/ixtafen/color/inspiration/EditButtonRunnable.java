/*
 * Deferred UI step that shows the activity's edit button and attaches a click handler for the
 * given post. InspirationAdapter posts it 80 ms after binding the first post.
 */
package com.ixtafen.color.inspiration;

import android.view.View;

import com.ixtafen.color.data.Post;

public final class EditButtonRunnable implements Runnable {
  public final InspirationActivity activity;
  public final Post post;

  public EditButtonRunnable(InspirationActivity inspirationActivity, Post post2) {
    activity = inspirationActivity;
    post = post2;
  }
  public final void run() {
    InspirationActivity activity2 = activity;
    activity2.edit.setVisibility(View.VISIBLE);
    // The 1 passed to ActionClickListener selects the edit action for this post.
    activity2.edit.setOnClickListener(new ActionClickListener(1, activity2, post));
  }
}
