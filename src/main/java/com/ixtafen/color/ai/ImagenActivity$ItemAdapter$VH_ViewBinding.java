/*
 * Binds the image and caption of an item row and clears them on unbind. Both lookups are required,
 * so construction throws if the row layout lacks either id or has a view of another class there.
 */
package com.ixtafen.color.ai;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import butterknife.R;
import butterknife.Unbinder;

public class ImagenActivity$ItemAdapter$VH_ViewBinding implements Unbinder {
  public ImagenActivity$ItemAdapter$VH target;

  @UiThread
  public ImagenActivity$ItemAdapter$VH_ViewBinding(ImagenActivity$ItemAdapter$VH target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.imageView = Utils.castView(Utils.findRequiredView(source, com.inapp.incolor.R.id.img, "field 'imageView'"), com.inapp.incolor.R.id.img, "field 'imageView'", ImageView.class);
  }

  @Override
  public final void unbind() {
    ImagenActivity$ItemAdapter$VH target = this.target;
    // A repeated unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.imageView = null;
  }
}
