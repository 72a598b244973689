/*
 * Finds the row's text and checkbox views in the given item view and assigns them to the holder,
 * throwing if either is missing or has the wrong type. unbind nulls both fields and the target.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.R;
import butterknife.Unbinder;

public class StylePreferActivity$QueAdapter$ViewHolder_ViewBinding implements Unbinder {
  public StylePreferActivity$QueAdapter$ViewHolder target;
  @UiThread
  public StylePreferActivity$QueAdapter$ViewHolder_ViewBinding(StylePreferActivity$QueAdapter$ViewHolder target,
      View source) {
    this.target = target;
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    // The checkbox id comes from a library resource class, so the row layout must use that same id
    // for the lookup to succeed.
    target.checkbox = Utils.castView(Utils.findRequiredView(source, com.bytedance.R.id.checkbox, "field 'checkbox'"), com.bytedance.R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public final void unbind() {
    StylePreferActivity$QueAdapter$ViewHolder stylePreferActivity$QueAdapter$ViewHolder = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (stylePreferActivity$QueAdapter$ViewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    stylePreferActivity$QueAdapter$ViewHolder.textView = null;
    stylePreferActivity$QueAdapter$ViewHolder.checkbox = null;
  }
}
