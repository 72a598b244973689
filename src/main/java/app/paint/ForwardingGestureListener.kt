/*
 * Passes each gesture callback to target, and the double-tap callbacks to it only when it also
 * implements OnDoubleTapListener. With no target, every boolean callback returns true so the event
 * counts as consumed, while onShowPress and onLongPress do nothing.
 */
package app.paint

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Hands the taps, presses, scrolls and flings that ZoomPanController detects on to the view's own
 * gesture listener (none: they are consumed).
 */
class ForwardingGestureListener(
    private val controller: ZoomPanController,
    private val target: GestureDetector.OnGestureListener?
) : GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * Resolved once at construction; a target without the double-tap interface makes the three
     * double-tap methods return true.
     */
    private val doubleTap = target as? GestureDetector.OnDoubleTapListener

    override fun onDown(e: MotionEvent) = target?.onDown(e) ?: true
    override fun onShowPress(e: MotionEvent) { target?.onShowPress(e) }
    override fun onSingleTapUp(e: MotionEvent) = target?.onSingleTapUp(e) ?: true
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float) =
        target?.onScroll(e1, e2, dx, dy) ?: true
    override fun onLongPress(e: MotionEvent) { target?.onLongPress(e) }
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, vx: Float, vy: Float) =
        target?.onFling(e1, e2, vx, vy) ?: true
    override fun onSingleTapConfirmed(e: MotionEvent) = doubleTap?.onSingleTapConfirmed(e) ?: true
    override fun onDoubleTap(e: MotionEvent) = doubleTap?.onDoubleTap(e) ?: true
    override fun onDoubleTapEvent(e: MotionEvent) = doubleTap?.onDoubleTapEvent(e) ?: true
}
