/*
 * Chains two animations. When the progress animation ends, the indicator is hidden and the done
 * view grows from zero to full size after a 100 ms delay. A ButtonRevealAnimatorListener then
 * makes the activity's button visible.
 */
package com.ixtafen.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the progress indicator and scales in the done view.
 */
public final class ProgressDoneAnimatorListener extends AnimatorListenerAdapter {

    public final StylePreferActivity activity;

    public ProgressDoneAnimatorListener(StylePreferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.progressIndicator.setVisibility(View.GONE);
        // The scale is zeroed before the view becomes visible, so it starts from nothing instead
        // of appearing at full size.
        activity.done.setScaleX(0f);
        activity.done.setScaleY(0f);
        activity.done.setVisibility(View.VISIBLE);
        activity.done.animate()
                .setStartDelay(100L)
                .scaleX(1f)
                .scaleY(1f)
                .setListener(new ButtonRevealAnimatorListener(this))
                .start();
    }
}
