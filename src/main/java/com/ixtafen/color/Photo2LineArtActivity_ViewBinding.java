/*
 * Binds Photo2LineArtActivity's toolbar, style list, image and view animator after the base
 * binding has bound its own views through super. unbind nulls these four fields, drops the target
 * and then calls the base unbind; a second call throws IllegalStateException.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

public class Photo2LineArtActivity_ViewBinding extends DiamondSubActivity_ViewBinding {
  public Photo2LineArtActivity target;

  @UiThread
  public Photo2LineArtActivity_ViewBinding(Photo2LineArtActivity target, View source) {
    super(target, source);
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.style_container, "field 'recyclerView'"), R.id.style_container, "field 'recyclerView'", RecyclerView.class);
    target.im = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.im, "field 'im'"), R.id.im, "field 'im'", ImageView.class);
    target.viewAnimator = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'"), R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
  }

  @Override
  public final void unbind() {
    Photo2LineArtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.im = null;
    target.viewAnimator = null;

    // Chained so the base binding's views are released too.
    super.unbind();
  }
}
