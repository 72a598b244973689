/*
 * Moves the image after a fling gesture, frame by frame. The constructor puts the view in FLING
 * state and reads the current translation from the image matrix. It then starts an OverScroller
 * fling bounded so the image edge cannot pull inside the view. Each run applies that frame's
 * change in scroller position as a matrix translation, clamps it, sets the matrix and reposts
 * itself while the scroller keeps moving.
 */
package app.brush2;

import android.graphics.Matrix;
import android.widget.OverScroller;

import com.ixtafen.color.color.TintView;

import scroll.ScrollerHolder;

public final class FlingRunnable implements Runnable {

    public final TintTarget view;
    public ScrollerHolder scroller;
    /**
     * Previous scroller position, so each frame translates by the difference rather than by the
     * absolute position.
     */
    public int lastX, lastY;

    public FlingRunnable(TintView view, int velocityX, int velocityY) {
        this.view = view;
        view.setState(TouchMode.FLING);
        scroller = new ScrollerHolder(view, view.context);
        view.matrix.getValues(view.matrixValues);
        int startX = (int) view.matrixValues[Matrix.MTRANS_X];
        int startY = (int) view.matrixValues[Matrix.MTRANS_Y];
        int minX, maxX, minY, maxY;

        // A wider image may translate from viewWidth - imageWidth up to 0; e.g. a 1500-wide image
        // in a 1000-wide view gives -500..0. Otherwise both bounds equal startX, which pins
        // horizontal motion. The vertical bounds below follow the same rule.
        if (view.getImageWidth() > view.viewWidth) {
            minX = view.viewWidth - (int) view.getImageWidth();
            maxX = 0;
        } else {
            maxX = minX = startX;
        }

        if (view.getImageHeight() > view.viewHeight) {
            minY = view.viewHeight - (int) view.getImageHeight();
            maxY = 0;
        } else {
            maxY = minY = startY;
        }

        TintTarget target = (TintTarget) scroller.target;
        if (target.canScrollY || target.canScrollX) {
            ((OverScroller) scroller.overScroller).fling(startX, startY, velocityX, velocityY,
                    minX, maxX, minY, maxY);
        }
        this.lastX = startX;
        this.lastY = startY;
    }

    @Override
    public void run() {
        // A finished scroller is set to null, which GestureHandler checks before it cancels an
        // earlier fling.
        if (((OverScroller) scroller.overScroller).isFinished()) {
            this.scroller = null;
            return;
        }
        OverScroller overScroller = (OverScroller) scroller.overScroller;
        boolean moving = overScroller.computeScrollOffset();
        if (moving) {
            int newX = ((OverScroller) scroller.overScroller).getCurrX();
            int newY = ((OverScroller) scroller.overScroller).getCurrY();
            int transX = newX - lastX;
            int transY = newY - lastY;
            lastX = newX;
            lastY = newY;
            view.matrix.postTranslate(transX, transY);
            view.clampTranslation();
            view.setImageMatrix(view.matrix);
            view.postOnAnimation(this);
        }
    }
}
