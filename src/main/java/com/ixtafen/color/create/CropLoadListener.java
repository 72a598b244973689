/*
 * Reacts to the uCrop image view finishing or failing to load its image. In both cases it detaches
 * itself from the crop image view and hides the progress bar. Only a successful load lets touches
 * through the intercepting layout again. Rotate and scale events are ignored.
 */
package com.ixtafen.color.create;

import android.view.View;

import androidx.annotation.NonNull;

import com.yalantis.ucrop.view.TransformImageView;

public final class CropLoadListener implements TransformImageView.TransformImageListener {
    public final EditActivity activity;

    public CropLoadListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete() {
        EditActivity activity1 = this.activity;
        activity1.uCropView.getCropImageView().setTransformImageListener(null);
        activity1.progressBar.setVisibility(View.GONE);
        activity1.interceptRelativeLayout.setInterceptTouchEvent(false);
    }

    @Override
    public void onLoadFailure(@NonNull Exception e) {
        EditActivity activity1 = this.activity;
        // After a failure, touch interception is left on.
        activity1.uCropView.getCropImageView().setTransformImageListener(null);
        activity1.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRotate(float currentAngle) {

    }

    @Override
    public void onScale(float currentScale) {

    }
}
