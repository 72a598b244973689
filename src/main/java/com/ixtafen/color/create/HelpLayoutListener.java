/*
 * Layout listener whose job depends on mode. Mode 0 waits for the main seek bar to get a width,
 * then gives it a drawable and puts its progress in the middle. Any other mode places the help
 * hint above the pen button and attaches its animation. It also lets touches on the pen's area
 * through the intercepting layout, where a HelpTouchListener handles them.
 */
package com.ixtafen.color.create;

import app.util.AppHelper;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.inapp.incolor.R;

public final class HelpLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final DrawActivity activity;

    public HelpLayoutListener(DrawActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public void onGlobalLayout() {
        switch (mode){
            case 0:
                DrawActivity activity = this.activity;
                // Passes with zero width are skipped, and the listener stays registered until a
                // real width arrives.
                if (activity.seekBar.getWidth() > 0) {
                    activity.seekBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int thumbSize = activity.getResources().getDimensionPixelSize(R.dimen.alpha_grid_size);
                    activity.seekBar.setProgressDrawable(AppHelper.createSeekBarDrawable(activity.seekBar, thumbSize, AppHelper.defaultColor, true));
                    // Integer half of max, so a max of 101 gives 50.
                    activity.seekBar.setProgress(activity.seekBar.getMax() / 2);
                }
                break;

            default:
                DrawActivity activity2 = this.activity;

                // Removed right away, without a width check, so the pen's rectangle is read on the
                // first layout pass only.
                activity2.pen.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Rect rect = new Rect();
                activity2.pen.getGlobalVisibleRect(rect);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)activity2.helpClick.getLayoutParams();
                layoutParams.bottomMargin = rect.height();
                // The hint sits at the pen's horizontal centre, so a pen spanning 100 to 200 gives
                // 150. It also sits at a height equal to the pen's own height.
                layoutParams.leftMargin = rect.right - rect.width() / 2;
                activity2.helpClick.setLayoutParams(layoutParams);
                Animation animation = AnimationUtils.loadAnimation(activity2, R.anim.help_click);
                activity2.helpClick.setAnimation(animation);
                activity2.interceptCoordinatorLayout.setExcludeRect(new RectF(rect));
                activity2.interceptCoordinatorLayout.setExcludeRectOnTouchListner(new HelpTouchListener(this));
                break;
        }
    }
}
