/*
 * Fills a mood item holder's views and later clears them. textView is required and fails loudly if
 * absent. random is looked up without a check, so it is null when the layout lacks it. unbind
 * throws if called twice.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.inapp.incolor.R;

public class MoodActivity$Adapter$VH_ViewBinding implements Unbinder {
	public MoodActivity$Adapter$VH target;

	@UiThread
	public MoodActivity$Adapter$VH_ViewBinding(MoodActivity$Adapter$VH holder, View view) {
		this.target = holder;

		// Bind the views
		holder.textView = Utils.findRequiredViewAsType(view, R.id.textView, "field 'textView'", TextView.class);
		// A plain lookup, so a missing view yields null instead of an error.
		holder.random = view.findViewById(R.id.random);
	}

	@Override
	public final void unbind() {
		MoodActivity$Adapter$VH holder = this.target;
		if (holder == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;

		holder.textView = null;
		holder.random = null;
	}
}
