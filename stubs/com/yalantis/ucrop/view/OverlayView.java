// Stands in for uCrop's OverlayView (com.yalantis.ucrop, not on Maven Central): holds the crop
// rectangle (centred square-or-ratio by default) and passes each change to its crop view.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    protected final RectF cropViewRect = new RectF();
    protected boolean freestyleCropEnabled;
    protected CropImageView cropImageView;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attach(CropImageView cropImageView) {
        this.cropImageView = cropImageView;
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    public void setCropViewRect(RectF rect) {
        cropViewRect.set(rect);
        if (cropImageView != null) {
            cropImageView.setCropRect(cropViewRect);
        }
        invalidate();
    }

    /**
     * The flag is only stored: this stub draws no frame or grid and lets no one drag the
     * rectangle, which uCrop's overlay does when freestyle crop is on.
     */
    public void setFreestyleCropEnabled(boolean freestyleCropEnabled) {
        this.freestyleCropEnabled = freestyleCropEnabled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || cropViewRect.isEmpty()) {
            float ratio = cropImageView != null && cropImageView.getTargetAspectRatio() > 0 ? cropImageView.getTargetAspectRatio() : 1f;
            float w = getWidth(), h = getHeight();
            float cw = Math.min(w, h * ratio), ch = cw / ratio;
            setCropViewRect(new RectF((w - cw) / 2f, (h - ch) / 2f, (w + cw) / 2f, (h + ch) / 2f));
        }
    }
}
