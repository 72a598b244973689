package app.paint

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.GestureDetector
import android.view.ViewConfiguration
import android.view.MotionEvent

/**
 * The state of the platform GestureDetector, which ZoomPanController runs inline, with its
 * handler: show press, long press and the deferred single-tap confirmation.
 */
class FlingDetector(context: Context, val listener: GestureDetector.OnGestureListener) {
    companion object {
        const val TAP_TIMEOUT = 100L
        const val DOUBLE_TAP_TIMEOUT = 300
        const val DOUBLE_TAP_MIN_TIME = 40
        private const val SHOW_PRESS = 1
        private const val LONG_PRESS = 2
        private const val TAP = 3
    }

    val doubleTapListener: GestureDetector.OnDoubleTapListener? = listener as? GestureDetector.OnDoubleTapListener
    var velocityTracker: android.view.VelocityTracker? = null
    var currentDownEvent: MotionEvent? = null
    var previousUpEvent: MotionEvent? = null
    var inDoubleTapWindow = false
    var inDoubleTap = false
    var inTapRegion = false
    var isStillDown = false
    /** Set while a long press runs: the moves and the up that follow are no tap. */
    var ignoreMove = false
    /** A tap confirmed while the finger was still down: reported as confirmed on the up. */
    var pendingTap = false
    var longPressEnabled = true
    var lastX = 0f
    var lastY = 0f
    var downX = 0f
    var downY = 0f

    private val configuration = ViewConfiguration.get(context)
    val touchSlopSquare = configuration.scaledTouchSlop * configuration.scaledTouchSlop
    val doubleTapTouchSlopSquare = touchSlopSquare
    val doubleTapSlopSquare = configuration.scaledDoubleTapSlop * configuration.scaledDoubleTapSlop
    val minFlingVelocity = configuration.scaledMinimumFlingVelocity.toFloat()
    val maxFlingVelocity = configuration.scaledMaximumFlingVelocity.toFloat()

    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SHOW_PRESS -> currentDownEvent?.let { listener.onShowPress(it) }
                LONG_PRESS -> {
                    removeMessages(TAP)
                    pendingTap = false
                    ignoreMove = true
                    currentDownEvent?.let { listener.onLongPress(it) }
                }
                TAP -> if (doubleTapListener != null) {
                    if (!isStillDown) {
                        currentDownEvent?.let { doubleTapListener.onSingleTapConfirmed(it) }
                    } else {
                        pendingTap = true
                    }
                }
            }
        }
    }
}
