/*
 * Holds the views of one mood list item: a required text view and an optional random view that an
 * item layout may leave out.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class MoodActivity$Adapter$VH extends RecyclerView.ViewHolder {
	@BindView(com.inapp.incolor.R.id.textView)
	TextView textView;
	/**
	 * Nullable matches the binder, which looks this view up with plain findViewById so layouts
	 * without it bind without error.
	 */
	@BindView(com.inapp.incolor.R.id.random)
	@Nullable
	View random;

	public MoodActivity$Adapter$VH(View itemView) {
		super(itemView);
	}
}
