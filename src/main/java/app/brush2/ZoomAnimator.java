/*
 * Animates a zoom over 500 ms. The constructor records the start and target scale and the image
 * point under (x, y). Each frame eases the scale toward the target and moves that point's screen
 * position toward the view centre, then clamps and sets the matrix. It reposts itself until done,
 * then returns the view to NONE.
 */
package app.brush2;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ixtafen.color.color.TintView;

public final class ZoomAnimator implements Runnable {

    public final TintTarget view;
    public final long startTime;
    public final float startScale;
    public final float targetScale;
    public final float focusX, focusY;
    public final boolean scaleFlag;
    public final AccelerateDecelerateInterpolator interpolator;
    public final PointF endFocus;
    public final PointF startFocus;

    public ZoomAnimator(TintView view, float scale, float x, float y) {
        this.view = view;
        interpolator = new AccelerateDecelerateInterpolator();
        view.setState(TouchMode.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startScale = view.scale;
        this.targetScale = scale;
        this.scaleFlag = true;
        PointF f = view.screenToImage(x, y, false);
        this.focusX = f.x;
        this.focusY = f.y;
        startFocus = view.imageToScreen(focusX, focusY);
        endFocus = new PointF(view.viewWidth / 2.0f, view.viewHeight / 2.0f);
    }

    @Override
    public void run() {
        // t runs from 0 to 1 over 500 ms; at 250 ms t is 0.5, which the accelerate-decelerate
        // curve also maps to 0.5.
        float t = Math.min(1f, (System.currentTimeMillis() - startTime) / 500f);
        float pre = interpolator.getInterpolation(t);
        double scale = startScale + (pre * (targetScale - startScale));
        // Scaling by the ratio of the wanted scale to the current one sets an absolute scale each
        // frame; e.g. current 2 and wanted 3 give a factor of 1.5.
        view.postScale(scale / view.scale, focusX, focusY, scaleFlag);

        float tX = startFocus.x + (pre * (endFocus.x - startFocus.x));
        float tY = startFocus.y + (pre * (endFocus.y - startFocus.y));
        // After scaling, the focus point is measured again on screen and translated onto its eased
        // position between the start and the view centre.
        PointF f = view.imageToScreen(focusX, focusY);
        view.matrix.postTranslate(tX - f.x, tY - f.y);
        view.clampMatrix();
        view.setImageMatrix(view.matrix);

        if(pre < 1f) {
            view.postOnAnimation(this);
        } else  {
            view.setState(TouchMode.NONE);
        }
    }
}
