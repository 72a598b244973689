/*
 * The left indicator shows a colour of the previous group and the right one the first colour of
 * the next, read from lightTheme on user-defined pages and from colorGrid otherwise.
 */
package com.ixtafen.color.my;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.brush2.ColorItem;

import com.inapp.incolor.R;

/**
 * Free-draw palette pages (as ColorIndicatorPageCallback on the pixel-art screen): the left and
 * right indicators show the neighbouring groups' colours; the first and last page hide theirs.
 */
public final class PagerPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final FreeDrawActivity activity;
    public final int columns;

    public PagerPageChangeCallback(FreeDrawActivity activity) {
        this.activity = activity;
        // 10 in landscape, 5 otherwise; the column index of the left indicator's colour.
        columns = activity.getResources().getBoolean(R.bool.landscape) ? 10 : 5;
    }

    @Override
    public final void onPageSelected(int position) {
        FreeDrawActivity self = activity;
        ColorItem[][] colors = self.viewPagerAdapter.userDefined[position] ? self.lightTheme : self.colorGrid;
        // With 4 groups: page 0 hides left and shows colors[1][0]; page 3 hides right and shows
        // colors[2][columns]; page 2 shows both. Only this last branch makes both visible again.
        if (position == 0) {
            self.colorIndicatorLeft.setVisibility(View.GONE);
            self.colorIndicatorRight.setColor(colors[position + 1][0]);
        } else if (position == colors.length - 1) {
            self.colorIndicatorRight.setVisibility(View.GONE);
            self.colorIndicatorLeft.setColor(colors[position - 1][columns]);
        } else {
            self.colorIndicatorLeft.setVisibility(View.VISIBLE);
            self.colorIndicatorRight.setVisibility(View.VISIBLE);
            self.colorIndicatorLeft.setColor(colors[position - 1][columns]);
            self.colorIndicatorRight.setColor(colors[position + 1][0]);
        }
    }
}
