/*
 * Turns app bar offset changes into vertical scroll deltas for an OffsetScrollListener, hiding the
 * ad on each change.
 */
package com.ixtafen.color.my;

import com.google.android.material.appbar.AppBarLayout;
import app.ui.AdManager;
import com.ixtafen.color.OffsetScrollListener;

public final class ScrollDeltaListener implements AppBarLayout.OnOffsetChangedListener {
	public final OffsetScrollListener recyclerView;

	public int lastOffset;

	public ScrollDeltaListener(OffsetScrollListener recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
		AdManager.getInstance().hide();
		// Delta from the previous offset; e.g. moving from 0 to -40 gives dy 40. lastOffset starts
		// at 0, so the first change is measured from 0.
		int dy = lastOffset - offset;
		recyclerView.onScrolled(null, 0, dy);
		lastOffset = offset;
	}

}
