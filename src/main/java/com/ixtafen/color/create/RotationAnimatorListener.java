/*
 * Drives crop image rotation from a float animator. postRotate adds to the current angle, so each
 * update applies only the change since the previous value: values 0, 30 and 90 rotate by 30 and
 * then 60. lastRotation starts at 0, so the animator's first value is applied in full.
 */
package com.ixtafen.color.create;

import android.animation.ValueAnimator;

import com.yalantis.ucrop.view.CropImageView;

public final class RotationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final EditActivity activity;
    public float lastRotation;

    public RotationAnimatorListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float rotationNew = ((Float) animation.getAnimatedValue()).floatValue();
        final CropImageView cropImageView = this.activity.uCropView.getCropImageView();
        cropImageView.postRotate(rotationNew - this.lastRotation);
        this.lastRotation = rotationNew;
    }
}
