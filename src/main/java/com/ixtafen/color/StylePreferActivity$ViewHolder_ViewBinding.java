/*
 * Fills a StylePreferActivity.ViewHolder from an item view in which every view is optional. An id
 * absent from the layout leaves its field null instead of throwing, so one holder type can serve
 * layouts that contain only some of these views.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.inapp.incolor.R;

public class StylePreferActivity$ViewHolder_ViewBinding implements Unbinder {
  public StylePreferActivity.ViewHolder target;
  @UiThread
  public StylePreferActivity$ViewHolder_ViewBinding(StylePreferActivity.ViewHolder target,
      View source) {
    this.target = target;
    target.im = Utils.findOptionalViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    // These two lookups call findViewById directly, which returns null when the id is not in the
    // item layout.
    target.textView = Utils.castView(source.findViewById(R.id.textView), R.id.textView, "field 'textView'", CheckedTextView.class);
    target.select = source.findViewById(R.id.select);
  }

  @Override
  public final void unbind() {
    StylePreferActivity.ViewHolder viewHolder = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    viewHolder.im = null;
    viewHolder.textView = null;
    viewHolder.select = null;
  }
}
