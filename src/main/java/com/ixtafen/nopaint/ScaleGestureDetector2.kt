/*
 * Wraps the platform pinch detector: touch events passed to onTouchEvent drive it, its three
 * callbacks reach the listener with this wrapper as their argument, and the listener reads scale
 * and focus back through the wrapper's methods.
 */
package com.ixtafen.nopaint

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * Pinch detection for [MatrixGestureDetector]: the platform ScaleGestureDetector, with its
 * callbacks handed this detector and its values read through methods.
 */
class ScaleGestureDetector2(context: Context, private val listener: SimpleOnScaleGestureListener) {

    /**
     * Defaults accept the gesture at begin and return false from onScale, which leaves the
     * platform detector measuring the factor from the last accepted event.
     */
    open class SimpleOnScaleGestureListener {
        open fun onScale(detector: ScaleGestureDetector2): Boolean = false
        open fun onScaleBegin(detector: ScaleGestureDetector2): Boolean = true
        open fun onScaleEnd(detector: ScaleGestureDetector2) {}
    }

    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScale(d: ScaleGestureDetector) = listener.onScale(this@ScaleGestureDetector2)
        override fun onScaleBegin(d: ScaleGestureDetector) = listener.onScaleBegin(this@ScaleGestureDetector2)
        override fun onScaleEnd(d: ScaleGestureDetector) = listener.onScaleEnd(this@ScaleGestureDetector2)
    })

    fun onTouchEvent(event: MotionEvent) = detector.onTouchEvent(event)

    fun scaleFactor() = detector.scaleFactor

    fun focusX() = detector.focusX

    fun focusY() = detector.focusY
}
