package com.ixtafen.color;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives scroll steps; the list may be null when the step comes from an app bar offset.
 */
public interface OffsetScrollListener {
    void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
