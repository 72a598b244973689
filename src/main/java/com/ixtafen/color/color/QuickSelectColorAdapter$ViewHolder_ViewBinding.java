/*
 * Connects a view holder's name text field and bg image field to the matching views of an inflated
 * item layout, and clears those fields again in unbind.
 */
package com.ixtafen.color.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixtafen.color.R;

public class QuickSelectColorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuickSelectColorAdapter$ViewHolder target;

  @UiThread
  public QuickSelectColorAdapter$ViewHolder_ViewBinding(QuickSelectColorAdapter$ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuickSelectColorAdapter$ViewHolder target = this.target;
    // Unbind works only once: it nulls the stored target first, so a second call throws instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.bg = null;
  }
}
