/*
 * Keeps the tab radio group in step with the view pager by checking the radio button for the
 * selected page.
 */
package com.ixtafen.color.color;

import androidx.viewpager2.widget.ViewPager2;

import com.inapp.incolor.R;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ColorGroupActivity activity;

    public PageChangeListener(ColorGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // The order must match TabCheckedListener: pages 0 to 4 are custom, solid, linear, radial
        // and texture, and any other position throws.
        int[] ids = new int[]{
                R.id.rbCustom,
                R.id.rbSolid,
                R.id.rbLinear,
                R.id.rbRadial,
                R.id.rbTexture
        };
        activity.tabGroup.check(ids[position]);
    }
}
