/*
 * Binds AllFragment's views from its inflated layout. The recycler view, loading indicator, error
 * view and refresh view are all required, so binding fails if the layout lacks any of them. The
 * refresh view's clicks go to a FragmentClickDelegate built with the fragment and 1. unbind clears
 * every field and the click listener, and a second call throws.
 */
package com.ixtafen.color.main;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixtafen.color.FragmentClickDelegate;
import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class AllFragment_ViewBinding implements Unbinder {
  public AllFragment target;

  /**
   * The refresh view is kept here so that unbind can remove its click listener after the target's
   * field has been nulled.
   */
  public View viewRefresh;

  @UiThread
  public AllFragment_ViewBinding(final AllFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingIndicator = Utils.findRequiredView(source, R.id.loadingIndicator, "field 'loadingIndicator'");
    target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'refresh'");
    target.refresh = view;
    viewRefresh = view;
    view.setOnClickListener(new FragmentClickDelegate(target,1));
  }

  @Override
  public void unbind() {
    AllFragment target = this.target;
    // A binding can be cleared only once, and a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingIndicator = null;
    target.error = null;
    target.refresh = null;

    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
