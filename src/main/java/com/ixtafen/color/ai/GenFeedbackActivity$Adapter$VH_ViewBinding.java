/*
 * Fills the three view fields of a feedback row holder from its item view and clears them on
 * unbind. None of these lookups is required. A missing id leaves the field null instead of
 * throwing, but a view of the wrong class still makes castView throw.
 */
package com.ixtafen.color.ai;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import butterknife.R;
import butterknife.Unbinder;

public class GenFeedbackActivity$Adapter$VH_ViewBinding implements Unbinder {
  public GenFeedbackActivity$Adapter$VH target;

  @UiThread
  public GenFeedbackActivity$Adapter$VH_ViewBinding(GenFeedbackActivity$Adapter$VH target, View source) {
    this.target = target;

    target.textView = Utils.findOptionalViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.checkbox = Utils.castView(source.findViewById(com.bytedance.R.id.checkbox), com.bytedance.R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.remind = Utils.castView(source.findViewById(com.inapp.incolor.R.id.remind), com.inapp.incolor.R.id.remind, "field 'remind'", TextView.class);
  }

  @Override
  public final void unbind() {
    GenFeedbackActivity$Adapter$VH target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.checkbox = null;
    target.remind = null;
  }
}
