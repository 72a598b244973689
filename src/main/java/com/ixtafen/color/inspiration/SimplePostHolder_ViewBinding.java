/*
 * Binds SimplePostHolder's single required im view and clears it on unbind. The lookup throws if
 * the layout has no view with that id or the view is not an ImageView, and a second unbind throws
 * IllegalStateException.
 */
package com.ixtafen.color.inspiration;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.inapp.incolor.R;
import butterknife.internal.Utils;

public class SimplePostHolder_ViewBinding implements Unbinder {
  public SimplePostHolder target;

  @UiThread
  public SimplePostHolder_ViewBinding(SimplePostHolder target, View source) {
    this.target = target;

    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
  }

  @Override
  public final void unbind() {
    SimplePostHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
  }
}
