/*
 * Binds MyLinksActivity.recyclerView to R.id.recyclerView when ButterKnife.bind runs in onCreate,
 * throwing if the view is missing or not a RecyclerView. unbind nulls the field, and target
 * doubles as the already-cleared flag, so a second unbind throws.
 */
package com.ixtafen.color.my;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class MyLinksActivity_ViewBinding implements Unbinder {
  public MyLinksActivity target;

  @UiThread
  public MyLinksActivity_ViewBinding(MyLinksActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    MyLinksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
  }
}
