/*
 * On every global layout pass where the crop image view has a nonzero width, stores the view's
 * current image matrix and crop rectangle in the activity.
 */
package com.ixtafen.color.create;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.ViewTreeObserver;

public final class CropRectLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EditActivity activity;

    public CropRectLayoutListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        EditActivity activity1 = this.activity;
        if (activity1.uCropView.getCropImageView().getWidth() > 0) {
            // These are copies, not the live objects, so later pans and crops leave the stored
            // starting values unchanged.
            activity1.initialMatrix = new Matrix(activity1.uCropView.getCropImageView().getImageMatrix());
            activity1.initialCropRect = new RectF(activity1.uCropView.getOverlayView().getCropViewRect());
        }
    }
}
