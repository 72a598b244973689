// Stand-in for the gallery layout manager's item-selected listener under a second renamed name
// (see indicator.PositionListener): told the adapter position that settled in the center.
package pager;

public interface PageSelectListener {
    void onPageSelected(int position);
}
