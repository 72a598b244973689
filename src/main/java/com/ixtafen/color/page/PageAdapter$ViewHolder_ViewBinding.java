/*
 * Fills a PageAdapter$ViewHolder's view fields from the source view by id. im and name use
 * optional typed lookups and vip and menu use findViewById, so any of the four may end up null.
 */
package com.ixtafen.color.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixtafen.color.R;

import butterknife.internal.Utils;

public class PageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PageAdapter$ViewHolder target;

  @UiThread
  public PageAdapter$ViewHolder_ViewBinding(PageAdapter$ViewHolder target, View source) {
    this.target = target;

    target.im = Utils.findOptionalViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.vip = source.findViewById(R.id.vip);
    target.menu = source.findViewById(R.id.menu);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    PageAdapter$ViewHolder target = this.target;
    // unbind works only once: it nulls the target and its fields, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.vip = null;
    target.menu = null;
    target.name = null;
  }
}
