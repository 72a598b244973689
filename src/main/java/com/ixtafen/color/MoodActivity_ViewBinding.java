/*
 * Binds MoodActivity's toolbar and recycler view on top of the bindings of
 * DiamondSubActivity_ViewBinding. The base binder runs first, then this class finds the two
 * required views. unbind clears this class's fields first and the base fields last. A second call
 * throws.
 */
package com.ixtafen.color;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.inapp.incolor.R;

public class MoodActivity_ViewBinding extends DiamondSubActivity_ViewBinding {
	public MoodActivity target;

	@UiThread
	public MoodActivity_ViewBinding(MoodActivity activity, View view) {
		// The base binder must bind the inherited fields before this class adds its own.
		super(activity, view);
		this.target = activity;

		// Bind the views
		activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		View recyclerView = Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'");
		activity.recyclerView = Utils.castView(recyclerView, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public final void unbind() {
		MoodActivity activity = this.target;
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;

		activity.toolbar = null;
		activity.recyclerView = null;

		// The base bindings are cleared only after this class has cleared its own fields and
		// target.
		super.unbind();
	}
}
