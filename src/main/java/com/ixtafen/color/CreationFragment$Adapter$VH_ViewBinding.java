/*
 * Binds the four views of one tools-grid item into CreationFragment.Adapter.VH by view id and
 * clears them again on unbind. Butter Knife's required-view lookups throw if an id is missing from
 * the layout, so a changed item layout fails when the holder is created.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreationFragment$Adapter$VH_ViewBinding implements Unbinder {
  private CreationFragment.Adapter.VH target;

  @UiThread
  public CreationFragment$Adapter$VH_ViewBinding(CreationFragment.Adapter.VH target, View source) {
    this.target = target;

    // Only adBadge is bound as a plain View. The other three are cast to ImageView or TextView, so
    // changing a widget's type in the layout must be matched here.
    target.adBadge = Utils.findRequiredView(source, R.id.ad_badge, "field 'adBadge'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.adImageView = Utils.findRequiredViewAsType(source, R.id.ad_image_view, "field 'adImageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    CreationFragment.Adapter.VH target = this.target;
    // The stored target is cleared before the fields are nulled, so a second unbind call throws
    // instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adBadge = null;
    target.imageView = null;
    target.adImageView = null;
    target.textView = null;
  }
}
