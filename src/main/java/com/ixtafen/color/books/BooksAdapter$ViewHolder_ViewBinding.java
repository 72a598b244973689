/*
 * Finds the holder's image and text views inside a row view and stores them on the holder. Calling
 * unbind clears both references again.
 */
package com.ixtafen.color.books;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.inapp.incolor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BooksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BooksAdapter$ViewHolder target;

  @UiThread
  public BooksAdapter$ViewHolder_ViewBinding(BooksAdapter$ViewHolder target, View source) {
    this.target = target;

    // These lookups are optional, so a field stays null instead of failing when the layout lacks
    // that id.
    target.im = Utils.findOptionalViewAsType(source, R.id.im, "field 'im'", SimpleDraweeView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    BooksAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind call throws.
    this.target = null;

    target.im = null;
    target.name = null;
  }
}
