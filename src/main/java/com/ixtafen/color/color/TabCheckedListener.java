/*
 * Moves the view pager to the page for the checked tab radio button, the reverse of
 * PageChangeListener.
 */
package com.ixtafen.color.color;

import android.util.SparseIntArray;
import android.widget.RadioGroup;

import com.inapp.incolor.R;

public final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final ColorGroupActivity activity;
    public final SparseIntArray tabIndexes;

    public TabCheckedListener(ColorGroupActivity activity) {
        this.activity = activity;
        tabIndexes = new SparseIntArray();
        tabIndexes.put(R.id.rbCustom, 0);
        tabIndexes.put(R.id.rbSolid, 1);
        tabIndexes.put(R.id.rbLinear, 2);
        tabIndexes.put(R.id.rbRadial, 3);
        tabIndexes.put(R.id.rbTexture, 4);
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, final int checkedId) {
        // An id that isn't in the map reads as 0, so it lands on the custom page.
        activity.viewPager.setCurrentItem(tabIndexes.get(checkedId));
    }
}
