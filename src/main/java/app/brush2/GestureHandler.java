/*
 * Turns detected gestures into view actions. A fling stops any fling still running and posts a new
 * FlingRunnable. A long press sets the view's longPressed flag and performs a long click. Single
 * taps and double taps go to the view's doubleTapListener when one is set, and a single tap
 * otherwise falls back to performClick.
 */
package app.brush2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.OverScroller;

import com.ixtafen.color.color.TintView;

public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

    public final TintTarget view;

    public GestureHandler(TintView view) {
        this.view = view;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // An earlier fling that still holds a scroller is reset to NONE and force-finished, so its
        // next run returns and only the new runnable moves the matrix.
        if(view.flingRunnable != null && view.flingRunnable.scroller != null) {
            view.flingRunnable.view.setState(TouchMode.NONE);
            ((OverScroller) view.flingRunnable.scroller.overScroller).forceFinished(true);
        }
        view.postOnAnimation(view.flingRunnable = new FlingRunnable((TintView) view, (int) velocityX, (int) velocityY));
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        GestureDetector.OnDoubleTapListener listener = view.doubleTapListener;
        if (listener != null) {
            return listener.onSingleTapConfirmed(e);
        }
        return view.performClick();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // TintTouchListener reads longPressed: it turns panning on and makes moves keep picking
        // the color.
        view.longPressed = true;
        view.performLongClick();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean consumed = false;
        GestureDetector.OnDoubleTapListener listener = view.doubleTapListener;
        if (listener != null) {
            consumed = listener.onDoubleTap(e);
        }
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        GestureDetector.OnDoubleTapListener listener = view.doubleTapListener;
        return listener != null && listener.onDoubleTapEvent(e);
    }
}
