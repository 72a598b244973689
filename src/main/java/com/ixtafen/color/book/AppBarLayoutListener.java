/*
 * Waits for the app bar's first nonzero height, then unregisters itself; kind 0 treats the owner
 * as a BookActivity, and any other kind as a BookFragment.
 */
package com.ixtafen.color.book;

import android.view.ViewTreeObserver;

public final class AppBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final Object owner;
	public final int kind;
	public AppBarLayoutListener(Object owner, int kind) { this.kind = kind; this.owner = owner; }
		
		@Override public final void onGlobalLayout() { switch (kind) { case 0: { {
			BookActivity activity = (BookActivity)owner; if(activity.appBar.getHeight() != 0) {
				activity.appBar.getViewTreeObserver().removeGlobalOnLayoutListener(AppBarLayoutListener.this);
				activity.appBar.getHeight();
				activity.toolbar.getHeight();
			}
			return;
		}}
		
		default: { {
			BookFragment fragment = (BookFragment)owner;
			// A zero height means no layout pass has sized the bar yet, so the listener stays
			// registered for the next pass.
			if(fragment.appBar.getHeight() != 0) {
				fragment.appBar.getViewTreeObserver().removeGlobalOnLayoutListener(AppBarLayoutListener.this);
				// Keeps 90% of the collapsible height as the fade distance; for example, a 400 bar
				// minus a 160 toolbar gives 240, then 216.
				fragment.spanCount = fragment.appBar.getHeight() - fragment.toolbar.getHeight();
				fragment.spanCount = (int)(fragment.spanCount * 0.9);
			}
			return;
		}} } }
	}
