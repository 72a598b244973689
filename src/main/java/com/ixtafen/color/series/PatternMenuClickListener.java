/*
 * Handles the menu button of a page cell. It first stores the pattern as the adapter's
 * selectedPattern, then calls the adapter's listener through onPatternLongClick with the button as
 * the view. The listener is cast to SeriesAdapter.ItemClickListener.
 */
package com.ixtafen.color.series;

import android.view.View;

import com.ixtafen.color.data.Pattern;

/** The menu button of a started page: opens the page's context menu. */
final class PatternMenuClickListener implements View.OnClickListener {
    final SeriesAdapter adapter;
    final Pattern pattern;
    final SeriesAdapter$ViewHolder holder;
    final int position;
    final int index;

    PatternMenuClickListener(SeriesAdapter adapter, Pattern pattern, SeriesAdapter$ViewHolder holder, int position, int index) {
        this.adapter = adapter;
        this.pattern = pattern;
        this.holder = holder;
        this.position = position;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Set before the callback, so selectedPattern already points at this pattern while the
        // listener runs.
        adapter.selectedPattern = pattern;
        ((SeriesAdapter.ItemClickListener) adapter.listener).onPatternLongClick(view, pattern);
    }
}
