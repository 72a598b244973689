/*
 * An animator listener that copies each animated value onto the style screen's progress indicator.
 */
package com.ixtafen.color;

import android.animation.ValueAnimator;

public final class ProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final StylePreferActivity activity;

    public ProgressAnimListener(StylePreferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        final StylePreferActivity activity = this.activity;
        // The animator must produce Integer values, as from ofInt; float values would make this
        // cast throw.
        final int progress = (Integer) it.getAnimatedValue();
        activity.progressIndicator.setProgress(progress);
    }
}
