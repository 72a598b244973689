/*
 * Binds FollowHolder's four views, none of them required, so an id that is missing leaves its
 * field null instead of throwing. unbind clears the fields once and throws IllegalStateException
 * if called again.
 */
package com.ixtafen.color.inspiration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class FollowHolder_ViewBinding implements Unbinder {

  public FollowHolder target;

  @UiThread
  public FollowHolder_ViewBinding(FollowHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    // findViewById returns null for an absent id, and castView passes that null through, which
    // matches the @Nullable fields.
    target.name = Utils.castView(source.findViewById(R.id.name), R.id.name, "field 'name'", TextView.class);
    target.description = Utils.castView(source.findViewById(R.id.description), R.id.description, "field 'description'", TextView.class);
    target.follow = Utils.castView(source.findViewById(R.id.follow), R.id.follow, "field 'follow'", TextView.class);
  }

  @Override
  public final void unbind() {
    FollowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.description = null;
    target.follow = null;
  }
}
