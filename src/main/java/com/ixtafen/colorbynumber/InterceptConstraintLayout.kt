/*
 * ConstraintLayout that reports touches to a callback. A down outside the intercept bounds fires
 * onTouchOutside, is intercepted and clears the bounds; other gestures set busy on down and clear
 * it on up or cancel, reported through onBusyChange. dispatchTouchEvent ends busy for gestures
 * whose later events never reach onInterceptTouchEvent. With no callback set, only the intercept
 * flag has effect.
 */
package com.ixtafen.colorbynumber

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {


    interface InterceptCallback {
        fun onTouchOutside()
        fun onBusyChange(busy: Boolean)
    }

    /**
     * When true, onInterceptTouchEvent returns true for each event, which takes the gesture from
     * the children.
     */
    var intercept = false

    private var callback: InterceptCallback? = null

    fun setCallback(callback: InterceptCallback) {
        this.callback = callback
    }

    /**
     * Empty bounds turn the outside-touch check off, and the bounds start empty.
     */
    private val interceptBounds = RectF()

    fun setInterceptBound(interceptBound: Rect) {
        interceptBounds.set(interceptBound)
    }

    var busy = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (callback != null) {
            // A touch down outside the bounds is consumed once and clears the bounds
            if (!interceptBounds.isEmpty && ev.action == MotionEvent.ACTION_DOWN && !interceptBounds.contains(ev.x, ev.y)) {
                callback!!.onTouchOutside()
                interceptBounds.setEmpty()
                // Returns before busy is set, so this down raises no onBusyChange.
                return true
            }

            if (ev.action == MotionEvent.ACTION_DOWN) {
                busy = true
                callback!!.onBusyChange(busy)
            } else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
                busy = false
                callback!!.onBusyChange(busy)
            }
        }
        return intercept || super.onInterceptTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.dispatchTouchEvent(ev)
        // Events after an intercepted or unconsumed down skip onInterceptTouchEvent; end busy here.
        if (callback != null && busy && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL ||
                    (ev.action == MotionEvent.ACTION_DOWN && !handled))) {
            busy = false
            callback!!.onBusyChange(busy)
        }
        return handled
    }
}
