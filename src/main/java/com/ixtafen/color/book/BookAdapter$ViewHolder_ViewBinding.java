/*
 * Fills the seven view fields of a BookAdapter$ViewHolder from its item view at construction, and
 * unbind sets them all back to null so the holder no longer refers to those views. unbind works
 * once per binding: a second call throws IllegalStateException because target is already cleared.
 */
package com.ixtafen.color.book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtafen.color.R;

/**
 * Binds the BookAdapter$ViewHolder fields. Every lookup is optional, so an id absent from the
 * inflated layout leaves its field null.
 */
public class BookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookAdapter$ViewHolder target;

  @UiThread
  public BookAdapter$ViewHolder_ViewBinding(BookAdapter$ViewHolder target, View source) {
    this.target = target;

    target.im = Utils.findOptionalViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.menu = Utils.findOptionalViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    target.container = Utils.findOptionalViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    // videoBadge and ad are typed as plain View, so they are read with findViewById directly
    // instead of a typed optional lookup; a missing id still just leaves null.
    target.videoBadge = source.findViewById(R.id.videoBadge);
    target.vipBadge = Utils.findOptionalViewAsType(source, R.id.vipBadge, "field 'vipBadge'", ImageView.class);
    target.ad = source.findViewById(R.id.ad);
    target.constraintLayout = Utils.findOptionalViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BookAdapter$ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.im = null;
    target.menu = null;
    target.container = null;
    target.videoBadge = null;
    target.vipBadge = null;
    target.ad = null;
    target.constraintLayout = null;
  }
}
