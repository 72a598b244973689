package app.paint

import android.content.Context
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * The state of the platform ScaleGestureDetector, which ZoomPanController runs inline: spans,
 * focus, and the anchored (double-tap-and-drag) quick scale that [gestureDetector] starts.
 */
class ScaleDetector(context: Context, val listener: ScaleListenerBase) {
    var inProgress = false
    var currentSpan = 0f
    var previousSpan = 0f
    var lastSpan = 0f
    var focusX = 0f
    var focusY = 0f
    var startX = 0f
    var startY = 0f
    var upward = false
    /** STATE_RESET (0), or STATE_IN_PROGRESS (2) while an anchored quick scale runs. */
    var state = 0
    var quickScaleEnabled = true
    var gestureEnabled = true
    val spanSlop = (ViewConfiguration.get(context).scaledTouchSlop * 2).toFloat()
    val minSpan = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 27f, context.resources.displayMetrics)

    val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            startX = e.x
            startY = e.y
            state = 2
            return true
        }
    })

    fun isQuickScaling() = state != 0
}
