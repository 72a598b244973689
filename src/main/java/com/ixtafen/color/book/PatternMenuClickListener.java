/*
 * Handles the menu button on a pattern with a saved snapshot: it records the same selection fields
 * as a row tap, so a later refresh or unlock targets this row, then passes the menu view and
 * adapter position to the adapter's listener.
 */
package com.ixtafen.color.book;

import android.net.Uri;
import android.view.View;

import com.ixtafen.color.data.Pattern;

public final class PatternMenuClickListener implements View.OnClickListener {
	public final Uri snapshotUri;
	public final BookAdapter$ViewHolder holder;
	public final PatternAdapter adapter;
	public final Pattern pattern;
	public PatternMenuClickListener(PatternAdapter adapter, BookAdapter$ViewHolder holder, Uri snapshotUri, Pattern pattern) { this.adapter = adapter; this.pattern = pattern; this.holder = holder; this.snapshotUri = snapshotUri; }
	
		@Override public final void onClick(View v) {
			{
				PatternAdapter adapter = this.adapter;
				adapter.selectedPosition = holder.getAdapterPosition();
				adapter.selectedUri = snapshotUri;
				adapter.selectedUpdatedAt = pattern.getUpdatedAt();
				adapter.clickListener.onPatternItemClick(holder.menu, holder.getAdapterPosition());
			}
		}
	}
