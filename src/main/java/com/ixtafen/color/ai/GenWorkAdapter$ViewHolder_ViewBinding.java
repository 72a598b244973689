/*
 * Sets and clears the view fields of a GenWorkAdapter$ViewHolder cell. The constructor requires im
 * and menu in the layout but lets constraintLayout be absent. unbind nulls all three and throws if
 * it is called a second time.
 */
package com.ixtafen.color.ai;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.inapp.incolor.R;

public class GenWorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GenWorkAdapter$ViewHolder target;

  @UiThread
  public GenWorkAdapter$ViewHolder_ViewBinding(GenWorkAdapter$ViewHolder target, View source) {
    this.target = target;
    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    // This lookup is optional, so a layout without R.id.constraintLayout leaves the field null and
    // code using it must check for null.
    target.constraintLayout = Utils.findOptionalViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    GenWorkAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.im = null;
    target.menu = null;
    target.constraintLayout = null;
  }
}
