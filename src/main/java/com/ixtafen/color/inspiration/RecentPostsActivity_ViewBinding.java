/*
 * Looks up RecentPostsActivity's recycler view and toolbar in the given view when constructed, and
 * clears them with its own target on unbind.
 */
package com.ixtafen.color.inspiration;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.inapp.incolor.R;

/**
 * Binds RecentPostsActivity's recycler view and toolbar.
 */
public class RecentPostsActivity_ViewBinding implements Unbinder {
	public RecentPostsActivity target;

	@UiThread
	public RecentPostsActivity_ViewBinding(RecentPostsActivity activity, View view) {
		this.target = activity;
		// Both lookups are required, so a missing id or a view of another class fails here rather
		// than later in the activity.
		activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}

	@Override
	public void unbind() {
		RecentPostsActivity activity = this.target;
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Target is cleared first, so a repeated unbind hits the null check above and throws.
		this.target = null;
		activity.recyclerView = null;
		activity.toolbar = null;
	}
}
