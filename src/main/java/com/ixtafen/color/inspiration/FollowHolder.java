/*
 * Row holder for an entry in a list of users, with an avatar, a name, a description and a follow
 * button; each view is bound as optional, so a row layout may leave any of them out. setFollowing
 * switches the button text between following and follow and marks the button selected while
 * following.
 */
package com.ixtafen.color.inspiration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.inapp.incolor.R;

public class FollowHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.avatar) @Nullable ImageView avatar;
  @BindView(R.id.name) @Nullable TextView     name;
  @BindView(R.id.description) @Nullable
  TextView description;
  @BindView(R.id.follow) @Nullable TextView   follow;
  /**
   * Each holder gets the UserSession for the application context once, when the holder is
   * constructed.
   */
  public final UserSession subscriptionManager = UserSession.getInstance(App.instance);

  public FollowHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public final void setFollowing(boolean isFollowing) {
    // Requires the layout to contain a follow view, because follow is null when the id is absent.
    follow.setText(isFollowing?R.string.following:R.string.follow);
    follow.setSelected(isFollowing);
  }

  public static final int TYPE_DEFAULT = 0;

}
