// Stand-in for com.aurelhubert:ahbottomnavigation (AHBottomNavigation), which Maven Central serves
// only in an old version built on the Android support library: a row of tabs, one selected, a
// listener told of each selection, and hide/restore by sliding the bar out of view.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<TextView> views = new ArrayList<>();
    private int currentItem = -1;
    private OnTabSelectedListener listener;

    public AHBottomNavigation(Context context) {
        super(context);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each tab here is a plain TextView with its icon above its title, and selecting it only sets
     * the view's selected state; the library's own item layouts, accent and inactive colours and
     * selection animation are absent in this stub.
     */
    public void addItem(AHBottomNavigationItem item) {
        final int position = items.size();
        items.add(item);
        TextView view = new TextView(getContext());
        view.setText(item.titleRes);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(12);
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.drawableRes, 0, 0);
        view.setOnClickListener(v -> setCurrentItem(position));
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        views.add(view);
    }

    public int getItemsCount() {
        return items.size();
    }

    public View getViewAtPosition(int position) {
        return position >= 0 && position < views.size() ? views.get(position) : null;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        boolean wasSelected = position == currentItem;
        currentItem = position;
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setSelected(i == position);
        }
        if (useCallback && listener != null) {
            listener.onTabSelected(position, wasSelected);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void hideBottomNavigation() {
        animate().translationY(getHeight()).start();
    }

    public void restoreBottomNavigation() {
        animate().translationY(0f).start();
    }
}
