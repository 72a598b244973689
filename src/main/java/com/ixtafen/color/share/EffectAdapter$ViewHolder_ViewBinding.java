/*
 * Binds a view holder's image, label and mask views from an inflated item view, and unbind
 * releases them. Unbinding a second time throws.
 */
package com.ixtafen.color.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtafen.color.R;

public class EffectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EffectAdapter$ViewHolder target;

  @UiThread
  public EffectAdapter$ViewHolder_ViewBinding(EffectAdapter$ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found, or for the typed lookups if the view has another
    // class. The quoted string names the field in that error.
    target.im = Utils.findRequiredViewAsType(source, R.id.image, "field 'im'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
  }

  @Override
  public void unbind() {
    EffectAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.name = null;
    target.mask = null;
  }
}
