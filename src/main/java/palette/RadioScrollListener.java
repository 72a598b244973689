package palette;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Section tabs of the brush sheet: checking the n-th tab scrolls the brush list so that the n-th
 * section header (BrushAdapter's header rows) is at the top.
 */
public final class RadioScrollListener implements RadioGroup.OnCheckedChangeListener {
    private static final int[] HEADERS = {0, 4, 11, 14, 16};
    public final LinearLayoutManager layoutManager;

    public RadioScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (index >= 0 && index < HEADERS.length) {
            layoutManager.scrollToPositionWithOffset(HEADERS[index], 0);
        }
    }
}
