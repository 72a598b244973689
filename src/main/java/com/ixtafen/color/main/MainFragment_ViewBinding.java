/*
 * Connects the main fragment to its inflated layout: it finds each required view by id, stores it
 * in the matching fragment field, and puts a MainMenuClickListener on the five clickable views.
 * unbind undoes this work: it clears the fragment's fields and removes those listeners.
 */
package com.ixtafen.color.main;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.inapp.incolor.R;

import app.main.ui.MainMenuClickListener;

import butterknife.internal.Utils;

/**
 * The five view fields keep the clickable views so unbind can remove their listeners after the
 * fragment's fields are cleared.
 */
public class MainFragment_ViewBinding implements Unbinder {
  public MainFragment target;

  public View searchView;

  public View actionView;

  public View maskView;

  public View alertEnableView;

  public View alertCloseView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout has no view with the id, and
    // castView throws if the view has the wrong type. The message string names the field or method
    // it was needed for.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchStub = Utils.findRequiredView(source, R.id.searchStub, "field 'searchStub'");
    view = Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = Utils.castView(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = Utils.castView(view, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.toolbarlayout = Utils.findRequiredView(source, R.id.toolbarlayout, "field 'toolbarlayout'");
    target.subscribe = Utils.findRequiredView(source, R.id.subscribe, "field 'subscribe'");
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onSearchClick'");
    target.search = view;
    searchView = view;
    // The index passed with the fragment tells the views apart: 0 for search, 1 for action, 2 for
    // mask, 3 for alert_enable and 4 for alert_close.
    view.setOnClickListener(new MainMenuClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.subscribeText, "field 'subscribeText'");
    target.subscribeText = Utils.castView(view, R.id.subscribeText, "field 'subscribeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onSubscribeClick'");
    target.action = view;
    actionView = view;
    view.setOnClickListener(new MainMenuClickListener(target, 1));
    target.alert = Utils.findRequiredView(source, R.id.alert, "field 'alert'");
    // Mask and the two alert buttons are not stored on the fragment; only this object keeps them.
    view = Utils.findRequiredView(source, R.id.mask, "method 'noop'");
    maskView = view;
    view.setOnClickListener(new MainMenuClickListener(target, 2));
    view = Utils.findRequiredView(source, R.id.alert_enable, "method 'alertClick'");
    alertEnableView = view;
    view.setOnClickListener(new MainMenuClickListener(target, 3));
    view = Utils.findRequiredView(source, R.id.alert_close, "method 'alertClick'");
    alertCloseView = view;
    view.setOnClickListener(new MainMenuClickListener(target, 4));
  }

  @Override
  public final void unbind() {
    MainFragment target = this.target;
    // target is nulled at once, so a second unbind fails here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchStub = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.radioGroup = null;
    target.toolbarlayout = null;
    target.subscribe = null;
    target.search = null;
    target.subscribeText = null;
    target.action = null;
    target.alert = null;

    // Removing the listeners drops their references to the fragment once the views are released.
    searchView.setOnClickListener(null);
    searchView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    maskView.setOnClickListener(null);
    maskView = null;
    alertEnableView.setOnClickListener(null);
    alertEnableView = null;
    alertCloseView.setOnClickListener(null);
    alertCloseView = null;
  }
}
