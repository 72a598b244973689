package com.ixtafen.color;

import androidx.recyclerview.widget.GridLayoutManager;

/** The mood page grid: each group's label row spans the whole row, choices take one cell. */
public final class MoodSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MoodActivity activity;
    public final int spanCount;

    public MoodSpanSizeLookup(MoodActivity activity, int spanCount) {
        this.activity = activity;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.adapter.getItemViewType(position) == 1 ? spanCount : 1;
    }
}
