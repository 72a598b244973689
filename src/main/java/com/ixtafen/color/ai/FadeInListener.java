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
        this.activity.imageView.animate().alpha(1.0f).setDuration(1200L).start();
    }
}
