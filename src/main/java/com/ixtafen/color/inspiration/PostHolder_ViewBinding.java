/*
 * Connects the views of a post item layout to PostHolder fields and releases them again. Every
 * lookup here is optional, so a layout may omit any of these views and the matching field stays
 * null. A view that is found is cast to the field's type, which fails if the type differs. unbind
 * nulls the same fields and rejects a second call.
 */
package com.ixtafen.color.inspiration;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ixtafen.color.widget.DoubleTapFrameLayout;
import com.inapp.incolor.R;
import com.like.LikeButton;
import butterknife.internal.Utils;

public class PostHolder_ViewBinding implements Unbinder {
  public PostHolder target;

  @UiThread
  public PostHolder_ViewBinding(PostHolder target, View source) {
    this.target = target;

    // image uses the optional lookup helper; the others call findViewById directly, which gives
    // null for an absent id, and castView passes that null through.
    target.image = Utils.findOptionalViewAsType(source, R.id.im, "field 'image'", ImageView.class);
    target.likeButton = Utils.castView(source.findViewById(R.id.like), R.id.like, "field 'likeButton'", LikeButton.class);
    target.bigLike = source.findViewById(R.id.big_like);
    target.doubleTapFrameLayout = Utils.castView(source.findViewById(R.id.double_tap_frame), R.id.double_tap_frame, "field 'doubleTapFrameLayout'", DoubleTapFrameLayout.class);
    target.likes = Utils.castView(source.findViewById(R.id.likes), R.id.likes, "field 'likes'", TextView.class);
    target.hideClickView = source.findViewById(R.id.hideClickView);
    target.edit = source.findViewById(R.id.edit);
    target.delete = source.findViewById(R.id.delete);
    target.userAvatar = Utils.castView(source.findViewById(R.id.user_avatar), R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.castView(source.findViewById(R.id.user_name), R.id.user_name, "field 'userName'", TextView.class);
    target.comments = Utils.castView(source.findViewById(R.id.comments), R.id.comments, "field 'comments'", TextView.class);
    target.comment = source.findViewById(R.id.comment);
    target.more = source.findViewById(R.id.more);
    target.share = source.findViewById(R.id.share);
    // collect is the checkbox that CollectToggleListener and CollectResultCallback enable, disable
    // and check.
    target.collect = Utils.castView(source.findViewById(R.id.collect), R.id.collect, "field 'collect'", CheckBox.class);
    target.deleteMask = source.findViewById(R.id.delete_mask);
    target.constraint = Utils.castView(source.findViewById(R.id.constraint), R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.type = Utils.castView(source.findViewById(R.id.type), R.id.type, "field 'type'", ImageView.class);
    target.thumb = Utils.castView(source.findViewById(R.id.thumb), R.id.thumb, "field 'thumb'", ImageView.class);
    // shares is the count text that SharesUpdateCallback rewrites.
    target.shares = Utils.castView(source.findViewById(R.id.shares), R.id.shares, "field 'shares'", TextView.class);
    target.prompt = Utils.castView(source.findViewById(R.id.prompt), R.id.prompt, "field 'prompt'", TextView.class);
  }

  @Override
  public void unbind() {
    PostHolder target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.likeButton = null;
    target.bigLike = null;
    target.doubleTapFrameLayout = null;
    target.likes = null;
    target.hideClickView = null;
    target.edit = null;
    target.delete = null;
    target.userAvatar = null;
    target.userName = null;
    target.comments = null;
    target.comment = null;
    target.more = null;
    target.share = null;
    target.collect = null;
    target.deleteMask = null;
    target.constraint = null;
    target.type = null;
    target.thumb = null;
    target.shares = null;
    target.prompt = null;
  }
}
