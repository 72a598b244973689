/*
 * Stores the views of one series list row in a holder's fields, and later clears them. The
 * constructor looks each view up in the given row view; unbind drops those references and the link
 * to the holder, and may run only once.
 */
package com.ixtafen.color.series;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.inapp.incolor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SeriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeriesAdapter$ViewHolder target;

  @UiThread
  public SeriesAdapter$ViewHolder_ViewBinding(SeriesAdapter$ViewHolder target, View source) {
    this.target = target;

    // Optional lookups give null instead of failing when this layout lacks the id, so holder code
    // must allow for missing views.
    target.im = Utils.findOptionalViewAsType(source, R.id.im, "field 'im'", SimpleDraweeView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.vipBadge = Utils.findOptionalViewAsType(source, R.id.vip_badge, "field 'vipBadge'", ImageView.class);
    // A plain lookup, with no type cast, that is also null when the id is absent.
    target.menu = source.findViewById(R.id.menu);
    target.adBadge = source.findViewById(R.id.ad_badge);
    target.constraint = Utils.findOptionalViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.avatar = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
    target.author = Utils.findOptionalViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.newBadge = source.findViewById(R.id.new_badge);
  }

  @Override
  public void unbind() {
    SeriesAdapter$ViewHolder target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.name = null;
    target.vipBadge = null;
    target.menu = null;
    target.adBadge = null;
    target.constraint = null;
    target.avatar = null;
    target.author = null;
    target.newBadge = null;
  }
}
