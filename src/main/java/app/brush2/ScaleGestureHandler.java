/*
 * Handles pinches on a TintView. It switches the view to ZOOM and scales around each event's focus
 * point. When the pinch ends, it returns the view to NONE. If the scale has left the min–max
 * range, it posts a ZoomAnimator back to the nearest bound, centred on the view.
 */
package app.brush2;

import android.view.ScaleGestureDetector;

import com.ixtafen.color.color.TintView;

public final class ScaleGestureHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TintTarget view;

    public ScaleGestureHandler(TintView view) {
        this.view = view;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        view.setState(TouchMode.ZOOM);
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // Returning true tells the detector the factor was used, so the next factor is measured
        // from this event.
        view.scaleAt(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);

        TintView v = (TintView) view;
        view.setState(TouchMode.NONE);

        float targetZoom = view.scale;
        boolean animateToZoomBoundary = false;
        // Example: maxScale 4 and scale 5.2 give a target of 4, animated around (540, 960) on a
        // 1080 by 1920 view.
        if (view.scale > view.maxScale) {
            targetZoom = view.maxScale;
            animateToZoomBoundary = true;
        } else if (view.scale < view.minScale) {
            targetZoom = view.minScale;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            float x = view.viewWidth / 2F;
            float y = view.viewHeight / 2F;
            view.postOnAnimation(new ZoomAnimator(v, targetZoom, x,y));
        }
    }
}
