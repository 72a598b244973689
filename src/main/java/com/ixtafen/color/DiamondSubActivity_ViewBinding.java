/*
 * Binds the six fields of a DiamondSubActivity to views found by ID in a source view. Each lookup
 * is required, so a missing view, or a view of the wrong type, fails with ButterKnife's error
 * naming the field. unbind nulls every field and clears the target. A second call throws.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiamondSubActivity_ViewBinding implements Unbinder {
  private DiamondSubActivity target;

  @UiThread
  public DiamondSubActivity_ViewBinding(DiamondSubActivity target, View source) {
    this.target = target;

    target.diamond = Utils.findRequiredViewAsType(source, R.id.diamond, "field 'diamond'", TextView.class);
    target.remindAnimator = Utils.findRequiredViewAsType(source, R.id.remindAnimator, "field 'remindAnimator'", ViewAnimator.class);
    // Looked up as a plain View, with no type cast.
    target.button = Utils.findRequiredView(source, R.id.b_create, "field 'button'");
    target.diamonds = Utils.findRequiredViewAsType(source, R.id.diamonds, "field 'diamonds'", TextView.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.createLabel = Utils.findRequiredViewAsType(source, R.id.create_label, "field 'createLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    DiamondSubActivity target = this.target;
    // Prevents a second unbind, since the target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diamond = null;
    target.remindAnimator = null;
    target.button = null;
    target.diamonds = null;
    target.mask = null;
    target.createLabel = null;
  }
}
