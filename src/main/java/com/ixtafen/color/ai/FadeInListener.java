package com.ixtafen.color.ai;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Brings the result image back to full opacity over 1200 ms once the instant hide ends.
 */
public final class FadeInListener extends AnimatorListenerAdapter {
    public final GeneratingActivity activity;

    public FadeInListener(GeneratingActivity generatingActivity) {
        this.activity = generatingActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The view's animator keeps its listener: dropped here, or each fade-in's end would start
        // another one.
        this.activity.imageView.animate().alpha(1.0f).setDuration(1200L).setListener(null).start();
    }
}
