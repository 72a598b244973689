package app.brush2;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.ixtafen.color.color.TintView;

/**
 * Routes every touch on a TintView into its pinch and pan handling, then passes it to the view's
 * own touchListener. It always consumes the event.
 */
public final class ZoomTouchListener implements View.OnTouchListener {
    public final TintTarget view;
    public final PointF lastTouch = new PointF();
    public boolean cancelSent;

    public ZoomTouchListener(TintView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (!view.locked) {
            view.scaleDetector.onTouchEvent(event);
            if (view.zoomPan != null) view.zoomPan.onTouchEvent(event);
        } else if (!cancelSent) {
            // obtain makes a copy, so setting the action to CANCEL does not change the event
            // passed to the other handlers.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            view.scaleDetector.onTouchEvent(cancel);
            cancelSent = true;
        }
        view.gestureDetector.onTouchEvent(event);
        PointF current = new PointF(event.getX(), event.getY());
        view.multiTouch = event.getPointerCount() > 1;

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP or CANCEL ends the gesture, so every per-gesture flag is reset for the next
                // one.
                view.locked = false;
                view.scaling = false;
                cancelSent = false;
                view.dragged = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Once a pinch is seen during a gesture, scaling stays true until UP or CANCEL.
                view.scaling |= view.scaleDetector.isInProgress();
                break;
        }

        // Panning is only handled while idle, dragging, flinging or zooming
        if (view.mode == TouchMode.NONE || view.mode == TouchMode.DRAG || view.mode == TouchMode.FLING
                || view.mode == TouchMode.ZOOM) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // This sets the anchor for move deltas. A running fling is stopped so the
                    // touch takes hold of the image.
                    lastTouch.set(current);
                    if (view.flinger != null && view.flinger.scroller != null) {
                        view.flinger.imageView.setState(TouchMode.NONE);
                        ((OverScroller) view.flinger.scroller.overScroller).forceFinished(true);
                    }
                    view.setState(TouchMode.DRAG);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // One finger pans only when panAllowed is set. Two or more fingers always pan.
                    if (!view.locked && (view.multiTouch || view.panAllowed)) {
                        if (view.mode == TouchMode.DRAG || view.mode == TouchMode.ZOOM) {
                            final TintTarget tintView = view;
                            float deltaY = current.x - lastTouch.x;
                            float deltaX = current.y - lastTouch.y;
                            // Moves within the touch slop do not count as a drag
                            view.dragged = Math.abs(deltaY) > tintView.touchSlop || Math.abs(deltaX) > tintView.touchSlop;
                            // lastTouch moves only when a translation is applied. Small two-finger
                            // moves therefore add up against the old anchor until they pass the
                            // slop.
                            if (view.dragged || view.mode == TouchMode.ZOOM || !view.multiTouch) {
                                // An axis where the view is at least as large as the image is not
                                // moved. For example, viewWidth 1080 and image width 900 give 0.
                                final float adjustedDx = view.viewWidth >= view.getImageWidth() ? 0.0f : deltaY;
                                final float adjustedDy = view.viewHeight >= view.getImageHeight() ? 0.0f : deltaX;
                                view.matrix.postTranslate(adjustedDx, adjustedDy);
                                view.refreshMatrix();
                                lastTouch.set(current.x, current.y);
                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    view.setState(TouchMode.NONE);
                    break;
            }
        }
        view.setImageMatrix(view.matrix);

        if (view.touchListener != null) {
            view.touchListener.onTouch(v, event);
        }

        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }

}
