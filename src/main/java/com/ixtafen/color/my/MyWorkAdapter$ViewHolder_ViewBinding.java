/*
 * Finds each child view of a list item's root view and stores it in the matching holder field,
 * then clears those fields on unbind. All binding happens in the constructor, and unbind may
 * succeed only once.
 */
package com.ixtafen.color.my;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ixtafen.color.R;
import com.ixtafen.color.widget.FilterDraweeView;

import butterknife.internal.Utils;

public class MyWorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyWorkAdapter$ViewHolder target;

  @UiThread
  public MyWorkAdapter$ViewHolder_ViewBinding(MyWorkAdapter$ViewHolder target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view is of another type, so a layout
    // change fails here rather than later.
    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", FilterDraweeView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ImageView.class);
    // Plain lookups leave the field null when the layout lacks this id, so users of
    // emptyContainer, vipBadge and button must allow null.
    target.emptyContainer = source.findViewById(R.id.emptyContainer);
    target.vipBadge = source.findViewById(R.id.vipBadge);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
    target.button = source.findViewById(R.id.button);
  }

  @Override
  public void unbind() {
    MyWorkAdapter$ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.menu = null;
    target.empty = null;
    target.emptyContainer = null;
    target.vipBadge = null;
    target.constraintLayout = null;
    target.type = null;
    target.button = null;
  }
}
