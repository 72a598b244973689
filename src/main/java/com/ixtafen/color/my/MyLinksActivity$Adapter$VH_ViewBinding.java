/*
 * Fills the three view fields of MyLinksActivity$Adapter$VH by id, throwing if any view is missing
 * or has the wrong type, and nulls them again in unbind. MyLinksAdapter.onCreateViewHolder
 * triggers it through ButterKnife.bind for each new holder, before onBindViewHolder reads the
 * fields.
 */
package com.ixtafen.color.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class MyLinksActivity$Adapter$VH_ViewBinding implements Unbinder {
  public MyLinksActivity$Adapter$VH target;

  @UiThread
  public MyLinksActivity$Adapter$VH_ViewBinding(MyLinksActivity$Adapter$VH source, View view) {
    this.target = source;
    source.im = Utils.findRequiredViewAsType(view, R.id.im, "field 'im'", ImageView.class);
    source.title = Utils.castView(Utils.findRequiredView(view, butterknife.R.id.title, "field 'title'"), butterknife.R.id.title, "field 'title'", TextView.class);
    source.content = Utils.castView(Utils.findRequiredView(view, com.bytedance.R.id.content, "field 'content'"), com.bytedance.R.id.content, "field 'content'", TextView.class);
  }

  /**
   * target is cleared first, so calling unbind twice throws instead of nulling the fields again.
   */
  @Override
  public final void unbind() {
    MyLinksActivity$Adapter$VH source = this.target;
    if (source == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    source.im = null;
    source.title = null;
    source.content = null;
  }
}
