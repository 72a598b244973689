/*
 * Contract for a counter that tracks a page count and an item count. It can be reset, reports
 * whether it is enabled and takes a SearchState listener.
 */
package drawable;

import search.SearchState;

public interface ItemCounter {
    int pageCount();

    void setPageCount(int i);

    void reset();
    int getCount();

    void setListener(SearchState searchState);

    boolean isEnabled();
}
