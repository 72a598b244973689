/*
 * Looks up the three image views of a FavoriteAdapter.ViewHolder by id, assigns them to its
 * fields, and clears them again on unbind.
 */
package com.ixtafen.color.my;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtafen.color.R;

public class FavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteAdapter.ViewHolder target;

  @UiThread
  public FavoriteAdapter$ViewHolder_ViewBinding(FavoriteAdapter.ViewHolder target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the inflated layout lacks that id, instead of
    // failing.
    target.im = Utils.findOptionalViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.menu = Utils.findOptionalViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    target.empty = Utils.findOptionalViewAsType(source, R.id.empty, "field 'empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.menu = null;
    target.empty = null;
  }
}
