/*
 * Feeds a TintView's touches to its zoom controller, pans the controller's matrix on drags,
 * applies that matrix to the view and then forwards the event to the view's own listener. While
 * input is locked, the controller gets one synthetic cancel instead of the real events. Every
 * event returns true, so this listener consumes all touches.
 */
package app.brush2;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.ixtafen.color.color.TintView;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final TintTarget view;
    public final PointF lastTouch = new PointF();
    /**
     * Limits the synthetic cancel to one per gesture while input is locked; it is cleared on up or
     * cancel.
     */
    public boolean cancelSent;
    /** Touch state; TintTarget keeps none of its own. */
    public TouchMode mode = TouchMode.NONE;

    public ZoomTouchListener(TintView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (!view.inputLocked) {
            view.zoomController.onTouchEvent(event);
        } else if (!cancelSent) {
            // The copy keeps the event's coordinates with only its action changed, and it is
            // recycled because obtain takes it from a shared pool.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            view.zoomController.onTouchEvent(cancel);
            cancel.recycle();
            cancelSent = true;
        }
        PointF current = new PointF(event.getX(), event.getY());
        boolean multiTouch = event.getPointerCount() > 1;

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel ends the gesture, so the lock, scaling, cancel guard and dragging
                // flags are all reset together.
                view.inputLocked = false;
                view.scaling = false;
                cancelSent = false;
                view.zoomController.dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Scaling latches on once two or more pointers are active and stays set until the
                // gesture ends.
                view.scaling |= view.zoomController.activePointers >= 2;
                break;
        }

        // Panning is only handled while idle, dragging, flinging or zooming
        if (mode == TouchMode.NONE || mode == TouchMode.DRAG || mode == TouchMode.FLING
                || mode == TouchMode.ZOOM) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouch.set(current);
                    mode = TouchMode.DRAG;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Moves pan only while unlocked, and only when several pointers are down or
                    // panning is enabled.
                    if (!view.inputLocked && (multiTouch || view.zoomController.panEnabled)) {
                        if (mode == TouchMode.DRAG || mode == TouchMode.ZOOM) {
                            final TintTarget tintView = view;
                            // Here deltaY holds the horizontal change and deltaX the vertical
                            // change.
                            float deltaY = current.x - lastTouch.x;
                            float deltaX = current.y - lastTouch.y;
                            // Moves within the touch slop do not count as a drag
                            view.zoomController.dragging = Math.abs(deltaY) > tintView.zoomController.touchSlop || Math.abs(deltaX) > tintView.zoomController.touchSlop;
                            // Single-finger moves pan even inside the slop. With several fingers,
                            // small moves are skipped and lastTouch is kept, so the movement adds
                            // up until it passes the slop.
                            if (view.zoomController.dragging || mode == TouchMode.ZOOM || !multiTouch) {
                                // An axis whose scaled content fits the view is not panned: width
                                // 500 at scale 2 gives 1000, which fits a 1080 view, so the
                                // horizontal move becomes 0.
                                final float adjustedDx = view.zoomController.viewWidth >= view.zoomController.contentWidth * view.zoomController.scale ? 0.0f : deltaY;
                                final float adjustedDy = view.zoomController.viewHeight >= view.zoomController.contentHeight * view.zoomController.scale ? 0.0f : deltaX;
                                view.zoomController.matrix.postTranslate(adjustedDx, adjustedDy);
                                view.onMatrixChanged(view.zoomController.matrix, true);
                                lastTouch.set(current.x, current.y);
                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    mode = TouchMode.NONE;
                    break;
            }
        }
        view.setImageMatrix(view.zoomController.matrix);

        if (((TintView) view).onTouchListener != null) {
            ((TintView) view).onTouchListener.onTouch(v, event);
        }

        return true;
    }

}
