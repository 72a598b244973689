/*
 * Binds HomeFragment's views from the inflated layout and sends clicks on free_try and search
 * through HomeClickListener, with modes 0 and 1. The constructor looks up required views and
 * throws when one is missing; it keeps the two clickable views so that unbind can detach their
 * listeners. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.ixtafen.color.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.inapp.incolor.R;

import butterknife.internal.Utils;

import app.banner.HomeClickListener;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  public View freeTryView;

  public View searchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingIndicator = Utils.findRequiredView(source, R.id.loadingIndicator, "field 'loadingIndicator'");
    // A single lookup serves both the freeTry field and its click listener, and the description
    // string names both for the error message.
    view = Utils.findRequiredView(source, R.id.free_try, "field 'freeTry' and method 'onClick'");
    target.freeTry = Utils.castView(view, R.id.free_try, "field 'freeTry'", TextView.class);
    freeTryView = view;
    view.setOnClickListener(new HomeClickListener(target,0 ));
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new HomeClickListener(target, 1));
  }

  @Override
  public final void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.loadingIndicator = null;
    target.freeTry = null;

    freeTryView.setOnClickListener(null);
    freeTryView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
