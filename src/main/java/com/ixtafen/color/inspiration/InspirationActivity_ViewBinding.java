/*
 * Binds InspirationActivity's view fields to views found by id under a source view, and clears
 * them again on unbind. The constructor looks up each required view and casts it to the field's
 * type. unbind nulls every field, so the activity no longer holds its views.
 */
package com.ixtafen.color.inspiration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class InspirationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public InspirationActivity target;

  @UiThread
  public InspirationActivity_ViewBinding(InspirationActivity target, View source) {
    this.target = target;

    // A missing id makes the lookup throw, with the field name in the message. A view of another
    // type makes the cast throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // loading and edit are declared as plain View, so they need no cast.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loadingNoContentContainer = Utils.castView(Utils.findRequiredView(source, R.id.loading_no_content_container, "field 'loadingNoContentContainer'"), R.id.loading_no_content_container, "field 'loadingNoContentContainer'", ViewAnimator.class);
    target.constraintLayout2 = Utils.castView(Utils.findRequiredView(source, R.id.constraint2, "field 'constraintLayout2'"), R.id.constraint2, "field 'constraintLayout2'", ConstraintLayout.class);
    target.imageView2 = Utils.castView(Utils.findRequiredView(source, R.id.im2, "field 'imageView2'"), R.id.im2, "field 'imageView2'", ImageView.class);
    target.edit = Utils.findRequiredView(source, R.id.edit, "field 'edit'");
    target.count = Utils.castView(Utils.findRequiredView(source, R.id.count, "field 'count'"), R.id.count, "field 'count'", TextView.class);
  }

  @Override
  public final void unbind() {
    InspirationActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.loading = null;
    target.loadingNoContentContainer = null;
    target.constraintLayout2 = null;
    target.imageView2 = null;
    target.edit = null;
    target.count = null;
  }
}
