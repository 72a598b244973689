/*
 * Finishes a follow or unfollow request for PersonalPageActivity. It re-enables the button in
 * every case; on failure it flips the activity's followed flag back and redraws the button, and on
 * success it records the new state in AppConfig.followStates under the viewed user's uid.
 */
package com.ixtafen.color.inspiration;

import android.view.View;

import app.util.AppConfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FollowCompleteListener implements OnCompleteListener {
  public final PersonalPageActivity activity;
  public final View followButton;

  public FollowCompleteListener(PersonalPageActivity activity, View followButton) {
    this.activity = activity;
    this.followButton = followButton;
  }

  @Override public final void onComplete(Task task) {
    PersonalPageActivity activity = this.activity;
    followButton.setEnabled(true);
    if (!task.isSuccessful()) {
      // revert the optimistic follow state
      activity.followed = !activity.followed;
      activity.updateFollowState();
    } else {
      AppConfig.followStates.put(activity.userUid, activity.followed);
    }
  }
}
