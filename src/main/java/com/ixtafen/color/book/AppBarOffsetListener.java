/*
 * Fades the book fragment's info container as the app bar scrolls, mapping the scroll offset onto
 * an alpha over the fragment's spanCount.
 */
package com.ixtafen.color.book;

import app.brush.MathUtils2;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
	public final BookFragment fragment;
	public AppBarOffsetListener(BookFragment fragment) { this.fragment = fragment; }
	
		@Override public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
			{
				BookFragment fragment = this.fragment;
				{
					// Skipped while spanCount is 0, which would give the remap an empty range; the
					// offset is capped at spanCount, so scrolling farther holds the end value.
					if (fragment.spanCount != 0) {
						{
							// fade the book info out as the app bar collapses
							float alpha = (float) MathUtils2.remap(Math.min(Math.abs(verticalOffset), fragment.spanCount), 0.0, fragment.spanCount, 1.0, 0.0);
							fragment.bookInfoContainer.setAlpha(alpha);
						}
					}
				}
			}
		}
	}
