/*
 * Wires a style-grid row holder to its views. The constructor looks up the text and image views in
 * the row and fails if either is missing. unbind clears both fields and may run only once.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import butterknife.R;
import butterknife.Unbinder;

public class Doodle2MasterpieceActivity$ItemAdapter$VH_ViewBinding implements Unbinder {
  public Doodle2MasterpieceActivity$ItemAdapter$VH target;

  @UiThread
  public Doodle2MasterpieceActivity$ItemAdapter$VH_ViewBinding(
      Doodle2MasterpieceActivity$ItemAdapter$VH target, View source) {
    this.target = target;

    // The text view's id comes from the library's R class, while the image view's id comes from
    // the app's own R class.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.imageView = Utils.castView(
        Utils.findRequiredView(source, com.inapp.incolor.R.id.img, "field 'imageView'"),
        com.inapp.incolor.R.id.img, "field 'imageView'", ImageView.class);
  }

  @Override
  public final void unbind() {
    Doodle2MasterpieceActivity$ItemAdapter$VH target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.imageView = null;
  }
}
