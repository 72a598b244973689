/*
 * Receives a colour from the picker and stores it in one slot of the custom palette page being
 * shown. The new ColorItem replaces the old entry in the activity's lightTheme array, then the
 * adapter is told to redraw that slot.
 */
package com.ixtafen.color.my;

import app.brush2.ColorItem;

import com.ixtafen.widget.ColorListener;

public final class FreeDrawColorCallback implements ColorListener {

    public final int index;
    public final TouchHandler owner;

    public FreeDrawColorCallback(TouchHandler owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onColorSelected(int color) {
        FreeDrawActivity activity = owner.activity;
        // The page comes from the pager's current item, not from when the picker opened, so the
        // colour lands on whatever page is visible when the callback runs.
        ColorItem colors[] = activity.lightTheme[activity.viewPager.getCurrentItem()];
        colors[index] = new ColorItem(color);
        activity.viewPagerAdapter.updateColor(colors[index], index);
    }
}
