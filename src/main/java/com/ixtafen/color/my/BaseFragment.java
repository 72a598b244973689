package com.ixtafen.color.my;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The free-draw palette page callback (the name the code gives it): a page change shows the
 * quick-select row on that group and schedules its fade-out.
 */
public final class BaseFragment extends ViewPager2.OnPageChangeCallback {
    public final FreeDrawActivity activity;

    public BaseFragment(FreeDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.quickSelectContainer.animate().cancel();
        activity.quickSelectContainer.setAlpha(1f);
        activity.quickSelectContainer.setVisibility(View.VISIBLE);
        activity.quickSelectContainer.smoothScrollToPosition(position);
        activity.handler.removeCallbacks(activity.quickSelectHelper);
        activity.handler.postDelayed(activity.quickSelectHelper, QuickSelectScrollListener.HIDE_DELAY_MS);
    }
}
