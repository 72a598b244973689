/*
 * Connects a row holder's view fields to its inflated layout and later clears them. The
 * constructor lets PostHolder_ViewBinding bind the inherited fields first, then looks up each of
 * this holder's own fields by resource id. unbind reverses this: it clears the own fields, then
 * delegates to the superclass. Each binding supports one unbind call.
 */
package com.ixtafen.color.inspiration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixtafen.color.R;

/**
 * Binds the HotAdapter$ViewHolder fields on top of those bound by PostHolder_ViewBinding.
 */
public class HotAdapter$ViewHolder_ViewBinding extends PostHolder_ViewBinding {
  /**
   * The bound holder; null means the bindings have already been cleared.
   */
  private HotAdapter$ViewHolder holder;

  @UiThread
  public HotAdapter$ViewHolder_ViewBinding(HotAdapter$ViewHolder holder, View view) {
    super(holder, view);
    this.holder = holder;
    // Throws if the id is absent or the view has another type; the quoted field name labels that
    // error.
    holder.im = Utils.findRequiredViewAsType(view, R.id.im, "field 'im'", ImageView.class);
    holder.type = Utils.findRequiredViewAsType(view, R.id.type, "field 'type'", ImageView.class);
    holder.avatar = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'avatar'", ImageView.class);
    holder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    holder.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
    // Optional lookup, unlike the required ones: more stays null when the layout lacks this id,
    // and badge below works the same way.
    holder.more = view.findViewById(R.id.more);
    holder.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", RecyclerView.class);
    holder.constraint = Utils.findRequiredViewAsType(view, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    holder.badge = view.findViewById(R.id.badge);
  }

  @Override
  public void unbind() {
    HotAdapter$ViewHolder holder = this.holder;
    // A second unbind fails here instead of clearing the fields again.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;
    holder.im = null;
    holder.type = null;
    holder.avatar = null;
    holder.name = null;
    holder.date = null;
    holder.more = null;
    holder.container = null;
    holder.constraint = null;
    holder.badge = null;
    // The inherited fields are cleared last, after this class's own.
    super.unbind();
  }
}
