/*
 * Fills a row holder's three view fields from its item view on construction and clears them on
 * unbind. It keeps its own reference to the holder so that it can release those views later.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SubRetrieveActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  public SubRetrieveActivity$Adapter$ViewHolder target;

  @UiThread
  public SubRetrieveActivity$Adapter$ViewHolder_ViewBinding(SubRetrieveActivity$Adapter$ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    // Finding the view and then casting it does the same job as the one-step lookup above: a
    // missing id or a view of the wrong type fails at bind time, not later at first use.
    target.emoji = Utils.castView(Utils.findRequiredView(source, com.inapp.incolor.R.id.emoji, "field 'emoji'"), com.inapp.incolor.R.id.emoji, "field 'emoji'", TextView.class);
    target.checkbox = Utils.castView(Utils.findRequiredView(source, com.bytedance.R.id.checkbox, "field 'checkbox'"), com.bytedance.R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public final void unbind() {
    SubRetrieveActivity$Adapter$ViewHolder target = this.target;
    // A second call to unbind throws here, because the target reference was already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind call hits the
    // check above.
    this.target = null;

    target.textView = null;
    target.emoji = null;
    target.checkbox = null;
  }
}
