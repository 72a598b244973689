/*
 * Binds the single image view of a photo row to its holder and releases that reference on unbind.
 */
package com.ixtafen.color.photo;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.inapp.incolor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoAdapter$ViewHolder target;

  @UiThread
  public PhotoAdapter$ViewHolder_ViewBinding(PhotoAdapter$ViewHolder target, View source) {
    this.target = target;

    // This lookup is required, so a layout without this id throws here at bind time.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.im, "field 'imageView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    PhotoAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
