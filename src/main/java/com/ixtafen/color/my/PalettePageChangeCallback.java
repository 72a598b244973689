/*
 * A page change cancels the quick-select row's fade, shows it fully on that group and reschedules
 * its hide for HIDE_DELAY_MS.
 */
package com.ixtafen.color.my;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A palette page change shows the pixel-art quick-select row on that group, and schedules its
 * fade-out.
 */
public final class PalettePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final PixelArtActivity activity;

    public PalettePageChangeCallback(PixelArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.quickSelectContainer.animate().cancel();
        activity.quickSelectContainer.setAlpha(1f);
        activity.quickSelectContainer.setVisibility(View.VISIBLE);
        activity.quickSelectContainer.smoothScrollToPosition(position);
        // Removing before posting keeps one pending hide, so the delay restarts from this page
        // change.
        activity.handler.removeCallbacks(activity.quickSelectHelper);
        activity.handler.postDelayed(activity.quickSelectHelper, QuickSelectScrollListener.HIDE_DELAY_MS);
    }
}
