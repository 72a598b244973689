/*
 * Fills the row holder's text and image fields from its item view and nulls them on unbind;
 * unbinding twice throws IllegalStateException.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;

public class Photo2LineArtActivity$ItemAdapter$VH_ViewBinding implements Unbinder {
  public Photo2LineArtActivity$ItemAdapter$VH target;

  @UiThread
  public Photo2LineArtActivity$ItemAdapter$VH_ViewBinding(Photo2LineArtActivity$ItemAdapter$VH target, View source) {
    this.target = target;

    // R here is the imported butterknife.R, so this id comes from that class, while the image id
    // below comes from the app's R.
    target.text = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.imageView = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, com.inapp.incolor.R.id.img, "field 'imageView'"), com.inapp.incolor.R.id.img, "field 'imageView'", ImageView.class);
  }

  @Override
  public final void unbind() {
    Photo2LineArtActivity$ItemAdapter$VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.imageView = null;
  }
}
