package com.ixtafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.OverlayView;

/**
 * The edit screen's crop area: the crop image view under the crop overlay, joined so the overlay's
 * rectangle is the one the image is cut to.
 */
public class UCropView extends FrameLayout {
    private final CropImageView cropImageView;
    private final OverlayView overlayView;

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new CropImageView(context, null);
        overlayView = new OverlayView(context, null);
        overlayView.attach(cropImageView);
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }
}
