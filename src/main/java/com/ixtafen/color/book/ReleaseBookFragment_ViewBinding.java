/*
 * ButterKnife binding for ReleaseBookFragment: the constructor finds each bound view in the
 * inflated layout and assigns it to the fragment's field, and unbind nulls those fields.
 */
package com.ixtafen.color.book;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class ReleaseBookFragment_ViewBinding implements Unbinder {
  public ReleaseBookFragment target;

  @UiThread
  public ReleaseBookFragment_ViewBinding(ReleaseBookFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws with the field name in the message, so layout
    // mismatches surface at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bg = Utils.castView(Utils.findRequiredView(source, R.id.bg, "field 'bg'"), R.id.bg, "field 'bg'", SimpleDraweeView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
    target.vip = Utils.findRequiredView(source, R.id.vip, "field 'vip'");
    target.contentContainer = Utils.findRequiredView(source, R.id.container, "field 'contentContainer'");
    target.textArea = Utils.findRequiredView(source, R.id.textArea, "field 'textArea'");
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    ReleaseBookFragment target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references keeps the fragment from holding views after its view is destroyed.
    target.recyclerView = null;
    target.bg = null;
    target.name = null;
    target.date = null;
    target.vip = null;
    target.contentContainer = null;
    target.textArea = null;
    target.toolbar = null;
  }
}
