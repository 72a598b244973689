/*
 * Binds CreatorSpaceFragment's views from the inflated layout, throwing if a required id is
 * missing or has the wrong type, and gives the diamond, free-try and remind-count views click
 * listeners. Each listener is a CreatorSpaceClickListener with code 0, 1 or 2 to tell the three
 * views apart. unbind may be called once: it nulls the fragment's fields and detaches those
 * listeners.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.inapp.incolor.R;
import butterknife.internal.Utils;

public class CreatorSpaceFragment_ViewBinding implements Unbinder {
  public CreatorSpaceFragment target;

  /**
   * The clickable views are also kept here, so unbind can still clear their listeners after the
   * fragment's own references are nulled.
   */
  public View diamondView;

  public View freeTryView;

  public View remindCountView;

  @UiThread
  public CreatorSpaceFragment_ViewBinding(CreatorSpaceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.castView(Utils.findRequiredView( source, R.id.recyclerView2, "field 'recyclerView2'"), R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.castView(Utils.findRequiredView( source, R.id.recyclerView3, "field 'recyclerView3'"), R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    // One lookup serves both the field and the listener, and the message names both so a missing
    // view reports which binding needed it.
    View view = Utils.findRequiredView( source, R.id.diamond, "field 'diamond' and method 'onClick'");
    target.diamond = Utils.castView(view, R.id.diamond, "field 'diamond'", TextView.class);
    diamondView = view;
    view.setOnClickListener(new CreatorSpaceClickListener(target, 0));
    view = Utils.findRequiredView( source, R.id.free_try, "field 'freeTry' and method 'onClick'");
    target.freeTry = Utils.castView(view, R.id.free_try, "field 'freeTry'", TextView.class);
    freeTryView = view;
    view.setOnClickListener(new CreatorSpaceClickListener(target, 1));
    view = Utils.findRequiredView( source, R.id.remindCount, "field 'remindCount' and method 'onClick'");
    target.remindCount = Utils.castView(view, R.id.remindCount, "field 'remindCount'", TextView.class);
    remindCountView = view;
    view.setOnClickListener(new CreatorSpaceClickListener(target, 2));
    target.aiToolLabel = Utils.findRequiredView( source, R.id.ai_tool_label, "field 'aiToolLabel'");
    target.freeToolLabel = Utils.findRequiredView( source, R.id.freeToolLabel, "field 'freeToolLabel'");
    target.topBanner = Utils.findRequiredView( source, R.id.topBanner, "field 'topBanner'");
  }

  @Override
  public void unbind() {
    CreatorSpaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.diamond = null;
    target.freeTry = null;
    target.remindCount = null;
    target.aiToolLabel = null;
    target.freeToolLabel = null;
    target.topBanner = null;

    // Listeners are removed before the references go, since each listener holds the fragment and
    // would keep it reachable from the views.
    diamondView.setOnClickListener(null);
    diamondView = null;
    freeTryView.setOnClickListener(null);
    freeTryView = null;
    remindCountView.setOnClickListener(null);
    remindCountView = null;
  }
}
