// Stands in for Material's TabLayout.TabView (renamed tabitems.TabItemView; the real one keeps its content
// size package-private): a tab whose content size is the span of its visible children.
package tabitems;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class TabItemView extends LinearLayout {
    public TabItemView(Context context) {
        super(context);
    }

    public int getContentWidth() {
        int left = 0;
        int right = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                left = first ? child.getLeft() : Math.min(left, child.getLeft());
                right = first ? child.getRight() : Math.max(right, child.getRight());
                first = false;
            }
        }
        return right - left;
    }

    public int getContentHeight() {
        int top = 0;
        int bottom = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                top = first ? child.getTop() : Math.min(top, child.getTop());
                bottom = first ? child.getBottom() : Math.max(bottom, child.getBottom());
                first = false;
            }
        }
        return bottom - top;
    }
}
