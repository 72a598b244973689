package palette;

import androidx.viewpager2.widget.ViewPager2;

import app.brush2.ToolDetailAdapter;

/**
 * Swiping the brush preview pager selects the tool of that page in the detail list.
 */
public final class PagerChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ToolDetailAdapter adapter;

    public PagerChangeListener(ToolDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        adapter.selectTool(position);
    }
}
