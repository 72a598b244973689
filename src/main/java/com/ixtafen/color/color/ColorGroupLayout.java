/*
 * Shows one group of colors as a row of ten or eleven ColorCircleView cells. The constructor reads
 * three styled flags to choose the cell count and the layout to inflate; onFinishInflate then
 * stores the layout's circles in order, each with a click listener carrying its index. setColors
 * pushes a ColorItem array into the cells, disabling gray ones and, outside the compact layout,
 * hiding the last cell and widening spacing below ten colors. selectPosition tracks the selected
 * cell.
 */
package com.ixtafen.color.color;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.inapp.incolor.R;

import app.brush2.ColorItem;
import app.brush2.ColorSelectionListener;
import drawable.ColorCellClickListener;

import java.util.Map;

public class ColorGroupLayout extends FrameLayout {
    public final ColorCircleView[] circles;
    public ColorItem[] colors;
    public boolean userDefine;
    public boolean locked;
    /**
     * -1 means no cell is selected; getCurrentColor depends on this.
     */
    public int selectPosition = -1;
    public int userDefineClickPosition;
    public boolean selectOnClick = true;
    public ColorSelectionListener callback;
    public boolean invalidColorClickable;
    /**
     * A cell whose color1 equals this gray is disabled, except in user-define mode.
     */
    public final int grayColor;
    public boolean hasExtraCell;
    public boolean useCompactLayout;

    public ColorGroupLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        boolean useCompactTabletLayout = false;
        // Flags are read by index 0 to 2 in styleable order, and the TypedArray is recycled even
        // if reading fails.
        if (attributeSet != null) {
            TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, com.ixtafen.color.R.styleable.ColorGroupLayout, 0, 0);
            try {
                hasExtraCell = styledAttributes.getBoolean(0, false);
                useCompactLayout = styledAttributes.getBoolean(1, false);
                useCompactTabletLayout = styledAttributes.getBoolean(2, false);
            } finally {
                styledAttributes.recycle();
            }
        }

        circles = new ColorCircleView[(hasExtraCell ? 11 : 10)];
        grayColor = getResources().getColor(R.color.gray_light);
        int layout;
        if (hasExtraCell) {
            layout = R.layout.color_group0;
        } else {
            if (useCompactLayout) {
                layout = useCompactTabletLayout ? R.layout.color_group2 : R.layout.color_group1;
            } else {
                layout = getResources().getBoolean(R.bool.is_tablet_land) ? R.layout.color_group_v : R.layout.color_group;
            }
        }
        // Attaches the chosen layout to this view, so its circles exist when onFinishInflate binds
        // them.
        inflate(context, layout, this);
    }

    /**
     * Skips i2 children at each end of viewGroup, binds the rest to circles from index i on, and
     * returns the next free index so a second row continues the numbering. With 7 children, (row,
     * 0, 1) binds children 1 to 5 as circles 0 to 4 and returns 5.
     */
    public final int bindCircles(ViewGroup viewGroup, int i, int i2) {
        int i3 = i2;
        while (i3 < viewGroup.getChildCount() - i2) {
            ColorCircleView colorCircleView = (ColorCircleView) viewGroup.getChildAt(i3);
            colorCircleView.setOnClickListener(new ColorCellClickListener(this, i, 1));
            circles[i] = colorCircleView;
            i3++;
            i++;
        }
        return i;
    }

    public final void bindViews() {
        if (hasExtraCell) {
            if (getResources().getBoolean(R.bool.landscape)) {
                bindCircles((ViewGroup) findViewById(R.id.palette), 0, 0);
            } else {
                // In portrait the upper row skips one child at each end, and the bottom row starts
                // at the index it returns.
                bindCircles((ViewGroup) findViewById(R.id.rowBottom), bindCircles((ViewGroup) findViewById(R.id.rowUpper), 0, 1), 0);
            }
        } else {
            bindCircles((ViewGroup) findViewById(R.id.palette), 0, 0);
        }
    }

    public final void clearSelection() {
        if (selectPosition >= 0) {
            circles[selectPosition].setSelected(false);
            selectPosition = -1;
        }
    }

    public final void applyColors(ColorItem[] colors) {
        setColors(colors);
        // In user-define mode the chosen cell is clicked unless already selected, so its listener
        // runs as if tapped.
        if (userDefine && !circles[userDefineClickPosition].isSelected()) {
            circles[userDefineClickPosition].performClick();
        }
    }

    /**
     * Valid only while a cell is selected; at -1 the array access throws.
     */
    public ColorItem getCurrentColor() {
        return colors[selectPosition];
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void setCallback(ColorSelectionListener callback) {
        this.callback = callback;
    }

    /**
     * colors must already be set and cover every index in map.
     */
    public void setColors(Map map) {
        for (int i = 0; i < circles.length; i++) {
            if (map.containsKey(i)) {
                circles[i].setIsUserDefine(false);
                circles[i].setColor(colors[i]);
            } else {
                circles[i].setIsUserDefine(true);
            }
        }
    }

    /**
     * colorItemArr may not be longer than circles.
     */
    public void setColors(ColorItem[] colorItemArr) {
        colors = colorItemArr;
        int i;
        for (i = 0; i < colorItemArr.length; i++) {
            if (userDefine) {
                circles[i].setIsUserDefine(true);
                circles[i].setColor(colors[i]);
                circles[i].setEnabled(true);
            } else {
                circles[i].setColor(colors[i]);
                circles[i].setEnabled(colors[i].color1 != grayColor);
            }
        }
        if (!useCompactLayout) {
            // The vertical tablet-land layout spaces cells by top margin, the others by start
            // margin.
            boolean isTabletLand = getResources().getBoolean(R.bool.is_tablet_land);
            int i2;
            // With fewer than ten colors the last cell is hidden and the spacing widened.
            if (i < 10) {
                // With 8 colors and margin m, the last circle is hidden and cells 1 to
                // circles.length - 2 get 4m.
                circles[circles.length - 1].setVisibility(View.GONE);
                i2 = getResources().getDimensionPixelSize(R.dimen.color_cell_margin) * 4;
                for (i = 1; i < circles.length - 1; i++) {
                    MarginLayoutParams layoutParams = (MarginLayoutParams) circles[i].getLayoutParams();
                    if (isTabletLand) {
                        layoutParams.topMargin = i2;
                    } else {
                        layoutParams.setMarginStart(i2);
                    }
                    circles[i].setLayoutParams(layoutParams);
                }
            } else {
                circles[circles.length - 1].setVisibility(View.VISIBLE);
                i2 = getResources().getDimensionPixelSize(R.dimen.color_cell_margin);
                for (i = 1; i < circles.length - 1; i++) {
                    MarginLayoutParams layoutParams = (MarginLayoutParams) circles[i].getLayoutParams();
                    if (isTabletLand) {
                        layoutParams.topMargin = i2;
                    } else {
                        layoutParams.setMarginStart(i2);
                    }
                    circles[i].setLayoutParams(layoutParams);
                }
            }
        }
        // Only in user-define mode are cells past the colors marked user-defined; otherwise they
        // keep their state.
        for (i = colorItemArr.length; i < circles.length; i++) {
            if (userDefine) {
                circles[i].setIsUserDefine(true);
            }
        }
    }

    public void setInValidColorClickable(boolean z) {
        invalidColorClickable = z;
    }

    public void setIsUserDefine(boolean z) {
        userDefine = z;
    }

    public void setLock(boolean z) {
        locked = z;
    }

    /**
     * Turning selection off drops any current selection at once.
     */
    public void setSelectOnClick(boolean z) {
        selectOnClick = z;
        if (!z) {
            clearSelection();
        }
    }

    public void setUserDefineClickPosition(int position) {
        userDefineClickPosition = position;
    }

    /** Applies the current colors again once laid out (user-define mode clicks its cell). */
    public void refresh() {
        applyColors(colors);
    }
}
