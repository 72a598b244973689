/*
 * Fills DailyFragment$Adapter$ViewHolder's fields from an inflated item view without requiring any
 * id to be present. Most lookups go through Utils.castView on a findViewById result: a missing id
 * yields null because Class.cast accepts null, while a view of the wrong type makes the cast fail.
 * The info, button and button2 views are taken straight from findViewById with no type check.
 * unbind nulls every field and throws if it is called again.
 */
package com.ixtafen.color.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class DailyFragment$Adapter$ViewHolder_ViewBinding implements Unbinder {
  public DailyFragment$Adapter$ViewHolder target;

  @UiThread
  public DailyFragment$Adapter$ViewHolder_ViewBinding(DailyFragment$Adapter$ViewHolder target, View source) {
    this.target = target;

    // The optional lookup leaves date null when the layout has no such view, and it fails only
    // when a view with that id has a different type.
    target.date = Utils.findOptionalViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.im = Utils.castView(source.findViewById(R.id.im), R.id.im, "field 'im'", ImageView.class);
    target.im2 = Utils.castView(source.findViewById(R.id.im2), R.id.im2, "field 'im2'", ImageView.class);
    target.countdownGroup = Utils.castView(source.findViewById(R.id.count_down_group), R.id.count_down_group, "field 'countdownGroup'", Group.class);
    // The explicit cast duplicates the generic return type of castView and has no effect on the
    // result.
    target.vipGroup = (Group) Utils.castView(source.findViewById(R.id.vip_group), R.id.vip_group, "field 'vipGroup'", Group.class);
    // This id comes from the app's R.
    target.info = source.findViewById(R.id.info);
    target.vip = (ImageView) Utils.castView(source.findViewById(R.id.vip), R.id.vip, "field 'vip'", ImageView.class);
    target.countdown = Utils.castView(source.findViewById(R.id.countdown), R.id.countdown, "field 'countdown'", TextView.class);
    target.week = Utils.castView(source.findViewById(R.id.week), R.id.week, "field 'week'", TextView.class);
    target.day = Utils.castView(source.findViewById(R.id.day), R.id.day, "field 'day'", TextView.class);
    target.year = Utils.castView(source.findViewById(R.id.year), R.id.year, "field 'year'", TextView.class);
    target.month = Utils.castView(source.findViewById(R.id.month), R.id.month, "field 'month'", TextView.class);
    // Plain View fields need no cast, so findViewById's result, possibly null, is stored directly.
    target.button = source.findViewById(R.id.button);
    target.recyclerView = Utils.castView(source.findViewById(R.id.recyclerView), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.year2 = Utils.castView(source.findViewById(R.id.year2), R.id.year2, "field 'year2'", TextView.class);
    target.month2 = Utils.castView(source.findViewById(R.id.month2), R.id.month2, "field 'month2'", TextView.class);
    target.button2 = source.findViewById(R.id.button2);
    target.recyclerView2 = Utils.castView(source.findViewById(R.id.recyclerView2), R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.constraintLayout = Utils.castView(source.findViewById(R.id.constraint), R.id.constraint, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DailyFragment$Adapter$ViewHolder target = this.target;
    // The target is cleared before the fields are, so any unbind after the first one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.im = null;
    target.im2 = null;
    target.countdownGroup = null;
    target.vipGroup = null;
    target.info = null;
    target.vip = null;
    target.countdown = null;
    target.week = null;
    target.day = null;
    target.year = null;
    target.month = null;
    target.button = null;
    target.recyclerView = null;
    target.year2 = null;
    target.month2 = null;
    target.button2 = null;
    target.recyclerView2 = null;
    target.constraintLayout = null;
  }
}
