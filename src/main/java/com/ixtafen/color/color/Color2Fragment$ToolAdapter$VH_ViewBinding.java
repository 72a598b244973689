/*
 * Binds the four views of a tool row holder from the row's item view, and clears them again on
 * unbind. Three views are looked up as required; the name label is optional.
 */
package com.ixtafen.color.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.inapp.incolor.R;

public class Color2Fragment$ToolAdapter$VH_ViewBinding implements Unbinder {
  public Color2Fragment$ToolAdapter$VH target;

  @UiThread
  public Color2Fragment$ToolAdapter$VH_ViewBinding(Color2Fragment$ToolAdapter$VH target, View source) {
    this.target = target;

    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.badge = Utils.castView(Utils.findRequiredView(source, R.id.badge, "field 'badge'"), R.id.badge, "field 'badge'", ImageView.class);
    target.size = Utils.castView(Utils.findRequiredView(source, R.id.size, "field 'size'"), R.id.size, "field 'size'", SeekBar.class);
    // The name label uses a plain lookup, so a row layout without that id leaves the field null,
    // which matches its nullable declaration on the holder.
    target.name = Utils.castView(source.findViewById(R.id.name), R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public final void unbind() {
    Color2Fragment$ToolAdapter$VH target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.badge = null;
    target.size = null;
    target.name = null;
  }
}
