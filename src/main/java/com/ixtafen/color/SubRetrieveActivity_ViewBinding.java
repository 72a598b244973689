/*
 * Looks up the activity's button and list by id when it is constructed, and nulls them on unbind.
 * A missing view or a view of the wrong type throws during binding.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.inapp.incolor.R;

public class SubRetrieveActivity_ViewBinding implements Unbinder {
  public SubRetrieveActivity target;

  @UiThread
  public SubRetrieveActivity_ViewBinding(SubRetrieveActivity target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    // This two-step lookup and cast gives the same required-view and type checks as the button
    // lookup above.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    SubRetrieveActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.recyclerView = null;
  }
}
