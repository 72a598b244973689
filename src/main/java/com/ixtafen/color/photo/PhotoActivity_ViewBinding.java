/*
 * Links `PhotoActivity`'s view fields to views looked up by id in a root view, and clears them
 * again. The constructor fills all four fields at once, and `unbind` nulls them and detaches the
 * target.
 */
package com.ixtafen.color.photo;

import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.inapp.incolor.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  public PhotoActivity target;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    // A missing view id throws right away, and the message names the field, so layout and field
    // names must stay in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewStub = Utils.castView(Utils.findRequiredView(source, R.id.viewStub, "field 'viewStub'"), R.id.viewStub, "field 'viewStub'", ViewStub.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // A second call to `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewStub = null;
    target.progress = null;
    target.toolbar = null;
  }
}
