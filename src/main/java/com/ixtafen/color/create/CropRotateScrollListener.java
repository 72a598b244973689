/*
 * Turns horizontal wheel scrolling into rotation of the crop image, but only while the activity is
 * interactive. Scroll start and scroll end are ignored.
 */
package com.ixtafen.color.create;

import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class CropRotateScrollListener implements HorizontalProgressWheelView.ScrollingListener {
    public final EditActivity activity;

    public CropRotateScrollListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(float delta, float totalDistance) {
        EditActivity activity1 = this.activity;
        if (!activity1.interactive) {
            return;
        }

        try {
            final CropImageView cropImageView = activity1.uCropView.getCropImageView();
            if (cropImageView.isLaidOut()) {
                // Each delta is divided by 5, so a 50-unit scroll rotates by 10. Nothing rotates
                // before the view is laid out, and any exception is printed and dropped.
                cropImageView.postRotate(delta / 5f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollEnd() {

    }
}
