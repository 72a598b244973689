/*
 * Links `PhotoEditActivity`'s crop view, toolbar and loading indicator to views in a root view,
 * and clears them again. A missing id throws in the constructor, and calling `unbind` a second
 * time throws.
 */
package com.ixtafen.color.photo;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.bytedance.R;
import com.ixtafen.widget.CropImageView;

public class PhotoEditActivity_ViewBinding implements Unbinder {
  public PhotoEditActivity target;

  @UiThread
  public PhotoEditActivity_ViewBinding(PhotoEditActivity target, View source) {
    this.target = target;

    // This id comes from the `com.bytedance.R` import, while the other two come from
    // `com.inapp.incolor.R`.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CropImageView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, com.inapp.incolor.R.id.toolbar, "field 'toolbar'"), com.inapp.incolor.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingIndicator = Utils.findRequiredView(source, com.inapp.incolor.R.id.loadingIndicator, "field 'loadingIndicator'");
  }

  @Override
  public void unbind() {
    PhotoEditActivity target = this.target;
    // Nulls `target` first, so a repeated `unbind` hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.toolbar = null;
    target.loadingIndicator = null;
  }
}
