/*
 * Updates the two colour hints beside the palette pager each time a page is selected. The left
 * hint shows the previous page's colour at index `columns`, and the right hint shows the next
 * page's first colour. The first page hides the left hint and the last page hides the right one.
 */
package com.ixtafen.color.my;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.brush2.ColorItem;

import com.inapp.incolor.R;

public final class ColorIndicatorPageCallback extends ViewPager2.OnPageChangeCallback {

    public final PixelArtActivity activity;
    /**
     * 10 in landscape and 5 otherwise. It is used as an index into the previous group, so each
     * group needs more than that many entries.
     */
    public final int columns;

    public ColorIndicatorPageCallback(PixelArtActivity activity) {
        this.activity = activity;
        columns = activity.getResources().getBoolean(R.bool.landscape) ? 10 : 5;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        PixelArtActivity self = activity;
        // Each page chooses its own source: custom palettes when the adapter marks that page
        // user-defined, the built-in palettes otherwise.
        ColorItem colors[][] = self.pagerAdapter.userDefined[position] ? self.customPalettes : self.palettes;
        // The first page reads colors[1], so at least two groups are assumed. Example in landscape
        // on page 3 of 6: left = colors[2][10], right = colors[4][0].
        if (position == 0) {
            self.colorIndicatorLeft.setVisibility(View.GONE);
            self.colorIndicatorRight.setVisibility(View.VISIBLE);
            self.colorIndicatorRight.setColor(colors[position + 1][0]);
        } else if (position == colors.length - 1) {
            self.colorIndicatorRight.setVisibility(View.GONE);
            self.colorIndicatorLeft.setVisibility(View.VISIBLE);
            self.colorIndicatorLeft.setColor(colors[position - 1][columns]);
        } else {
            self.colorIndicatorLeft.setVisibility(View.VISIBLE);
            self.colorIndicatorRight.setVisibility(View.VISIBLE);
            self.colorIndicatorLeft.setColor(colors[position - 1][columns]);
            self.colorIndicatorRight.setColor(colors[position + 1][0]);
        }
    }
}
