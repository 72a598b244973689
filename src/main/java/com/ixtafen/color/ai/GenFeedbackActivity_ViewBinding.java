/*
 * Binds the activity's toolbar and recycler view from the layout and clears them on unbind. Both
 * lookups are required, so if either id is missing or holds a view of another class, the
 * constructor throws instead of leaving a null field. Calling unbind twice throws
 * IllegalStateException.
 */
package com.ixtafen.color.ai;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.inapp.incolor.R;

public class GenFeedbackActivity_ViewBinding implements Unbinder {
  public GenFeedbackActivity target;

  @UiThread
  public GenFeedbackActivity_ViewBinding(GenFeedbackActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    GenFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
