/*
 * Sets how many grid columns each page item spans by asking the fragment's adapter for the item's
 * view type at that position.
 */
package app.dispatch;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixtafen.color.page.PageFragment;

public final class PageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PageFragment fragment;
    public final int spanCount;

    public PageSpanSizeLookup(PageFragment pageFragment, int i) {
        this.fragment = pageFragment;
        this.spanCount = i;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        // View type 0 takes a single column and every other type takes the whole row. With
        // spanCount 3, a type-0 item fills one of three columns and a type-1 item spans all three.
        return this.fragment.pageAdapter.getItemViewType(i) == 0 ? 1 : this.spanCount;
    }
}
