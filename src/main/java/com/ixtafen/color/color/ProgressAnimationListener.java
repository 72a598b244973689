/*
 * Animator update listener that drives the fragment's circular progress indicator from an animated
 * fraction scaled by the max given at construction; e.g. 0.5 with max 100 sets progress 50. It
 * does nothing while the indicator is null.
 */
package com.ixtafen.color.color;

import android.animation.ValueAnimator;

public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final Color2Fragment fragment;
    public final int maxProgress;

    public ProgressAnimationListener(Color2Fragment fragment, int maxProgress) {
        this.fragment = fragment;
        this.maxProgress= maxProgress;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (fragment.circularProgressIndicator != null) {
            // The animator must produce Float values, as ValueAnimator.ofFloat does, or this cast
            // fails.
            final float value = (float) animation.getAnimatedValue();
            fragment.circularProgressIndicator.setProgress((int) (value * maxProgress));
        }
    }
}
