/*
 * Mirrors a ValueAnimator's float value, expected between 0 and 1, onto the progress bar and the
 * percentage label.
 */
package com.ixtafen.color.ai;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final GeneratingActivity activity;

    public ProgressAnimatorListener(GeneratingActivity generatingActivity) {
        this.activity = generatingActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Bitmap bitmap = GeneratingActivity.sourceBitmap;
        GeneratingActivity generatingActivity = this.activity;
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Both values truncate: with a max of 1000 and a value of 0.375, the bar gets 375 and the
        // label "37%".
        int max = (int) ((generatingActivity.progressIndicator.getMax() * floatValue) + 0);
        generatingActivity.progressIndicator.setProgress(max);
        generatingActivity.progressText.setText(((int) (floatValue * 100.0f)) + "%");
    }
}
