/*
 * Tells a GridLayoutManager how many columns each item of the fragment's recycler view spans, by
 * asking the adapter currently attached to that recycler view for the item's view type.
 */
package com.ixtafen.color.book;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class BookPageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final BookFragment fragment;
    public final int spanCount;

    public BookPageSpanSizeLookup(BookFragment fragment, int spanCount) {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        final RecyclerView.Adapter adapter = fragment.recyclerView.getAdapter();
        final int type = adapter.getItemViewType(position);
        // View types 0 and 400 take one column; any other type returns spanCount and fills the
        // whole row.
        switch (type) {
            case 0:
            case 400:
                return 1;
        }
        return spanCount;
    }
}
