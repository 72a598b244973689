/*
 * Turns touch events into pan and pinch zoom on one Matrix, and tracks tap, double tap, scroll and
 * fling gestures. onTouchEvent makes three passes per event. A scale pass updates scaleDetector's
 * span fields and post-scales the matrix around the focal point. A drag step translates the matrix
 * by how far the current point moved. A gesture pass updates gestureDetector's flags, handler
 * messages and velocity tracker. clampMatrix keeps the image partly on screen and pushes the
 * matrix to every registered listener. resetMatrix must run after the view and image sizes are
 * set.
 */
package app.paint

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

class ZoomPanController(
    context: Context,
    listener: MatrixChangeListener,
    gestureListener: GestureDetector.OnGestureListener?
) {

    /**
     * Sizes in pixels. resetMatrix divides by viewHeight, imageWidth and imageHeight, so with a
     * zero size its ratios and scale become infinite or NaN.
     */
    var viewWidth = 0
    var viewHeight = 0
    var imageWidth = 0
    var imageHeight = 0

    /**
     * scale is kept in step by resetMatrix and the pinch step rather than read back from the
     * matrix. minScale and maxScale bound it, and pinch steps landing outside them are dropped.
     */
    var scale = 0f
    var minScale = 0f
    var maxScale = 0f

    /**
     * The lowest zoom is 60% of the fit scale computed in resetMatrix.
     */
    val minScaleFactor = 0.6f

    /**
     * The copy-on-write set lets clampMatrix iterate over a snapshot while listeners are added or
     * removed. Adding the same listener twice keeps one entry.
     */
    val listeners = CopyOnWriteArraySet<MatrixChangeListener>().apply { add(listener) }
    /**
     * Recomputed from the pointer count on every unlocked event. Pinch scaling applies only while
     * it is true, and it makes the drag point follow the focal point instead of the raw event.
     */
    var multiTouch = false

    var dragging = false
    /**
     * Sum of max(|dx|, |dy|) over drag steps since the last ACTION_DOWN. clampMatrix compares it
     * with touchSlop * 5 to set forceDispatch.
     */
    var totalMovement = 0f

    val currentPoint = PointF()
    val previousPoint = PointF()

    val matrix = Matrix()
    /**
     * Reused 9-entry buffer for Matrix.getValues and setValues, so clamping allocates nothing.
     */
    val matrixValues = FloatArray(9)

    private val bounds = RectF()
    private val handler = Handler()

    var enabled = true
    var active  = true
    /**
     * While locked, every event is ignored until an ACTION_UP arrives, which only unlocks.
     */
    var locked  = false

    var skipNextMove = false

    /**
     * onTouchEvent mostly reads and writes these detectors' fields directly. The only event handed
     * on is the one given to scaleDetector.gestureDetector while gestureEnabled.
     */
    val gestureDetector = FlingDetector(context, ForwardingGestureListener(this, gestureListener))
    val scaleDetector   = ScaleDetector(  context, ScaleListener(this))

    /**
     * Integer division happens before the float conversion. For example, a scaledTouchSlop of 24
     * or 25 both give 8 px.
     */
    val touchSlop = (ViewConfiguration.get(context).scaledTouchSlop / 3).toFloat()

    /**
     * Limits translation so the image cannot leave the middle third. The image's right edge stays
     * at or beyond 33% of the view width, and its left edge at or before 67%; the same holds
     * vertically. Example: viewWidth 1000, scaled width 1000, translateX -800 gives a right edge
     * at 200 < 330, so translateX becomes 330 - 1000 = -670. When enabled is false, nothing is
     * clamped and no listener is told.
     */
    fun clampMatrix() {
        if (!enabled) return

        matrix.getValues(matrixValues)
        val values = matrixValues
        val scale = values[Matrix.MSCALE_X]

        val width  = imageWidth * scale
        val height = imageHeight * scale

        var translateX = values[Matrix.MTRANS_X]
        var translateY = values[Matrix.MTRANS_Y]

        if (width + translateX < viewWidth * 0.33f) {
            translateX = viewWidth * 0.33f - width
        } else if (translateX > viewWidth * 0.67f) {
            translateX = viewWidth * 0.67f
        }
        if (height + translateY < viewHeight * 0.33f) {
            translateY = viewHeight * 0.33f - height
        } else if (translateY > viewHeight * 0.67f) {
            translateY = viewHeight * 0.67f
        }

        // Indexes 2 and 5 are the X and Y translation slots read above.
        values[2] = translateX
        values[5] = translateY
        matrix.setValues(values)

        // forceDispatch turns true once the drag passes five times touchSlop. With a touchSlop of
        // 8, that means totalMovement above 40.
        listeners.forEach { listener ->
            listener.applyMatrix(
                matrix = matrix,
                forceDispatch = touchSlop * 5 < totalMovement
            )
        }
    }

    /**
     * Fits the whole image centered in the view. When the view is relatively taller than the image
     * (viewRatio <= imageRatio), width sets the scale; otherwise height does. Example: view
     * 1080x1920, image 1000x1000 gives scale 1.08, minScale 0.648 and maxScale min(25.92, 14) =
     * 14. The translation is (0, (1920 - 1080) / 2 = 420). clampMatrix then notifies the
     * listeners.
     */
    fun resetMatrix() {
        val viewRatio = viewWidth.toFloat() / viewHeight
        val imageRatio = imageWidth.toFloat() / imageHeight

        scale = if (viewRatio <= imageRatio) {
            viewWidth.toFloat() / imageWidth
        } else {
            viewHeight.toFloat() / imageHeight
        }

        minScale = scale * minScaleFactor
        maxScale = min(scale * 8 * 3, 14f)

        val translateX = (viewWidth - imageWidth * scale) / 2f
        val translateY = (viewHeight - imageHeight * scale) / 2f

        matrix.reset()

        matrix.postScale(    scale,      scale)
        matrix.postTranslate(translateX, translateY)

        clampMatrix()
    }

    /**
     * Scale pass first, so a pinch applied on a MOVE sets dragging. The drag step on that same
     * MOVE then translates and calls clampMatrix, which is what delivers the zoomed matrix to
     * listeners.
     */
    fun onTouchEvent(event: MotionEvent) {
        if (locked) {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    locked = false
                }
            }
            return
        }
        multiTouch = event.pointerCount > 1

        event.eventTime
        val action = event.actionMasked

        if (scaleDetector.gestureEnabled) {
            scaleDetector.gestureDetector.onTouchEvent(event)
        }

        val count = event.pointerCount
        // The stylus primary button both starts the anchored scale below and stops a pending
        // IN_PROGRESS state from counting as a reset trigger.
        val eventButtonPressed = event.buttonState and MotionEvent.BUTTON_STYLUS_PRIMARY != 0
        val eventInProgress = scaleDetector.state == STATE_IN_PROGRESS && !eventButtonPressed

        val action1 = action
        val eventBeforeOrAboveStartingGesture =
            action1 == MotionEvent.ACTION_UP || action1 == MotionEvent.ACTION_CANCEL || eventInProgress
        // DOWN, UP, CANCEL or an IN_PROGRESS state without the stylus button ends any running
        // scale with onScaleEnd and resets the span state. An isQuickScaling() scale is ended
        // without onScaleEnd, and only on the terminal cases.
        if (action1 == MotionEvent.ACTION_DOWN || eventBeforeOrAboveStartingGesture) {
            if (scaleDetector.inProgress) {
                scaleDetector.listener.onScaleEnd(scaleDetector)
                scaleDetector.inProgress = false
                scaleDetector.lastSpan = 0f
                scaleDetector.state = STATE_RESET
            } else if (scaleDetector.isQuickScaling() && eventBeforeOrAboveStartingGesture) {
                // end quick scale if needed
                scaleDetector.inProgress = false
                scaleDetector.lastSpan = 0f
                scaleDetector.state = STATE_RESET
            }
        }

        // A finished or cancelled stream skips the rest of the scale detection
        if (!eventBeforeOrAboveStartingGesture) {
            // With the stylus button held and no scale running, the event position is recorded as
            // the anchor and the state is set to IN_PROGRESS.
            if (!scaleDetector.inProgress && scaleDetector.quickScaleEnabled &&
                !scaleDetector.isQuickScaling() && !eventBeforeOrAboveStartingGesture && eventButtonPressed
            ) {
                scaleDetector.startX = event.x
                scaleDetector.startY = event.y
                scaleDetector.state = STATE_IN_PROGRESS
                scaleDetector.lastSpan = 0f
            }

            // When the finger set changes, the span baselines are reset below so the jump in span
            // is not read as a zoom.
            val pointersChanged = action1 == MotionEvent.ACTION_DOWN || action1 == MotionEvent.ACTION_POINTER_UP ||
                action1 == MotionEvent.ACTION_POINTER_DOWN || eventInProgress
            val pointerUp = action1 == MotionEvent.ACTION_POINTER_UP
            val skipIndex = if (pointerUp) event.actionIndex else -1

            // Determine focal point
            var sumX = 0f
            var sumY = 0f
            val div: Int
            // On POINTER_UP the lifting pointer is left out of both sums and divisors. For
            // example, three fingers with one lifting average over the other two.
            if (pointerUp) {
                div = count - 1
            } else {
                div = count
            }
            val focusX: Float
            val focusY: Float
            if (scaleDetector.isQuickScaling()) {
                // In anchored mode the focal point stays at the recorded start point
                focusX = scaleDetector.startX
                focusY = scaleDetector.startY
                // Records which side of the anchor the pointer is on; the scale factor uses it to
                // pick the zoom direction.
                scaleDetector.upward = event.y < focusY
            } else {
                for (i in 0 until count) {
                    if (skipIndex == i) continue
                    sumX += event.getX(i)
                    sumY += event.getY(i)
                }
                focusX = sumX / div
                focusY = sumY / div
            }

            // Determine average deviation from focal point
            var devSumX = 0f
            var devSumY = 0f
            for (i in 0 until count) {
                if (skipIndex == i) continue
                devSumX += abs(event.getX(i) - focusX)
                devSumY += abs(event.getY(i) - focusY)
            }
            val devX = devSumX / div
            val devY = devSumY / div
            // Span is twice the mean distance from the focus. Two fingers at (100,100) and
            // (300,100) give focus (200,100), spanX 200, spanY 0 and span 200. When
            // isQuickScaling() is true, only the vertical span is used.
            val spanX = devX * 2
            var spanY = devY * 2
            val span: Float = if (scaleDetector.isQuickScaling()) {
                spanY
            } else {
                hypot(spanX.toDouble(), spanY.toDouble()).toFloat()
            }

            // Captured before the end check below, so a scale ended only because fingers changed
            // can begin again at once without passing spanSlop.
            var wasInProgress = scaleDetector.inProgress
            scaleDetector.focusX = focusX
            scaleDetector.focusY = focusY

            if (!scaleDetector.isQuickScaling() && scaleDetector.inProgress
                && (span < scaleDetector.minSpan || pointersChanged)
            ) {
                scaleDetector.listener.onScaleEnd(scaleDetector)
                scaleDetector.inProgress = false
                scaleDetector.lastSpan = span
            }
            if (pointersChanged) {
                scaleDetector.currentSpan = span
                scaleDetector.previousSpan = span
                scaleDetector.lastSpan = span
            }
            val minSpan =
                if (scaleDetector.isQuickScaling()) scaleDetector.spanSlop else scaleDetector.minSpan
            // A scale begins when span reaches the minimum and either one was just running or span
            // moved more than spanSlop from lastSpan.
            if (!scaleDetector.inProgress && span >= minSpan && (wasInProgress || abs(span - scaleDetector.lastSpan) > scaleDetector.spanSlop)
            ) {
                scaleDetector.currentSpan = span
                scaleDetector.previousSpan = span
                scaleDetector.listener.onScaleBegin(scaleDetector)
                scaleDetector.inProgress = true
            }

            if (action1 == MotionEvent.ACTION_MOVE) {
                scaleDetector.currentSpan = span
                if (scaleDetector.inProgress) {
                    // The normal factor is the ratio of spans; 220 over 200 gives 1.1. When
                    // isQuickScaling() is true, it is half the relative change around 1: spans 110
                    // over 100 give 1.05 or 0.95, depending on upward and which way the span
                    // moved. A non-positive previousSpan yields 1.
                    val scaleFactor = if (scaleDetector.isQuickScaling()) {
                        val upward = scaleDetector.upward
                        val scaleUp = upward && scaleDetector.currentSpan < scaleDetector.previousSpan ||
                            !upward && scaleDetector.currentSpan > scaleDetector.previousSpan
                        val spanDiff = abs(1f - scaleDetector.currentSpan / scaleDetector.previousSpan) * 0.5f
                        if (scaleDetector.previousSpan <= 0f) {
                            1f
                        } else if (scaleUp) {
                            spanDiff + 1f
                        } else {
                            1f - spanDiff
                        }
                    } else {
                        if (scaleDetector.previousSpan > 0f) scaleDetector.currentSpan / scaleDetector.previousSpan else 1f
                    }
                    // Scale only within the allowed range and only with several fingers down
                    val newScale = scale * scaleFactor
                    // Bounds are exclusive and an out-of-range step is dropped, not clamped. At
                    // scale 13.5, a factor of 1.1 gives 14.85 > 14, so nothing changes.
                    if (minScale < newScale && newScale < maxScale && multiTouch) {
                        matrix.postScale(scaleFactor, scaleFactor, scaleDetector.focusX, scaleDetector.focusY)
                        scale = newScale
                        dragging = true
                    }
                }
                // Updated on every MOVE, even when no scale is running, so the next factor
                // compares consecutive events.
                scaleDetector.previousSpan = scaleDetector.currentSpan
            }
        }


        previousPoint.set(currentPoint.x, currentPoint.y)

        if (multiTouch) {
            // On UP and CANCEL the scale pass is skipped, so this keeps the focal point from the
            // last non-terminal event.
            currentPoint.set(scaleDetector.focusX, scaleDetector.focusY)
        } else {
            currentPoint.set(event.x, event.y)
        }

        // A move right after POINTER_UP only re-bases the points, so the centroid jump is not
        // applied as a drag. The return also skips the gesture detection below for that move.
        if (skipNextMove) {
            skipNextMove = false
            if (event.actionMasked == MotionEvent.ACTION_MOVE) return
        }
        when (event.actionMasked) {
            // Each new gesture starts with the drag threshold and the forceDispatch total cleared.
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                totalMovement = 0f
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // nothing to do
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = currentPoint.x - previousPoint.x
                val dy = currentPoint.y - previousPoint.y

                // The slop test compares only this event's delta, not a running total. Once
                // dragging is set, every later move translates, however small.
                if (dragging || abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    totalMovement += max(abs(dx), abs(dy))
                    matrix.postTranslate(dx, dy)
                    clampMatrix()
                    dragging = true
                }
            }
            MotionEvent.ACTION_UP -> {
                skipNextMove = false
            }
            MotionEvent.ACTION_CANCEL -> {
                skipNextMove = false
            }
            MotionEvent.ACTION_POINTER_UP -> skipNextMove = true
            else -> {

            }
        }

        val action2 = event.action
        // Obtained lazily and fed every event until UP or CANCEL recycles it. CANCEL can assume it
        // is non-null because it is obtained here in the same call.
        if (gestureDetector.velocityTracker == null) {
            gestureDetector.velocityTracker = VelocityTracker.obtain()
        }
        gestureDetector.velocityTracker!!.addMovement(event)

        val pointerUp1 = action2 and MotionEvent.ACTION_MASK == MotionEvent.ACTION_POINTER_UP
        val skipIndex1 = if (pointerUp1) event.actionIndex else -1

        // Determine focal point
        var sumX1 = 0f
        var sumY1 = 0f
        val count1 = event.pointerCount
        for (i in 0 until count1) {
            if (skipIndex1 == i) continue
            sumX1 += event.getX(i)
            sumY1 += event.getY(i)
        }
        val div1 = if (pointerUp1) count1 - 1 else count1
        val focusX1 = sumX1 / div1
        val focusY1 = sumY1 / div1

        val action3 = action2 and MotionEvent.ACTION_MASK
        val longPressHandler: Handler = gestureDetector.handler
        val listener: GestureDetector.OnGestureListener = gestureDetector.listener

        // A DOWN counts as the second tap of a double tap when several things hold: a FLD_TAP
        // message is still pending; the double-tap window is open; the time since the previous UP
        // is between DOUBLE_TAP_MIN_TIME and DOUBLE_TAP_TIMEOUT; and the squared distance is under
        // doubleTapSlopSquare. Deltas of 30 and 40 give 2500. If the strict-slop flag was set on
        // the first DOWN, the limit is 0, so no double tap can match.
        if (action3 == MotionEvent.ACTION_DOWN) {
            if (gestureDetector.doubleTapListener != null) {
                val hadTapMessage = longPressHandler.hasMessages(FLD_TAP)
                if (hadTapMessage) longPressHandler.removeMessages(FLD_TAP)
                val firstDown = gestureDetector.currentDownEvent
                val firstUp = gestureDetector.previousUpEvent
                var isDoubleTap = false
                if (firstDown != null && firstUp != null && hadTapMessage && gestureDetector.inDoubleTapWindow) {
                    val deltaTime = event.eventTime - firstUp.eventTime
                    if (deltaTime <= FlingDetector.DOUBLE_TAP_TIMEOUT && deltaTime >= FlingDetector.DOUBLE_TAP_MIN_TIME) {
                        val deltaX = firstDown.x.toInt() - event.x.toInt()
                        val deltaY = firstDown.y.toInt() - event.y.toInt()
                        val slopSquare = if ((firstDown.flags and EVENT_FLAG_LONG_PRESS_STRICT_SLOP) != 0)
                            0 else gestureDetector.doubleTapSlopSquare
                        isDoubleTap = deltaY * deltaY + deltaX * deltaX < slopSquare
                    }
                }
                if (isDoubleTap) {
                    // This is a second tap
                    gestureDetector.inDoubleTap = true
                    // Give a callback with the first tap of the double-tap
                    gestureDetector.doubleTapListener!!.onDoubleTap(gestureDetector.currentDownEvent!!)
                    // Give a callback with down event of the double-tap
                    gestureDetector.doubleTapListener!!.onDoubleTapEvent(event)
                } else {
                    // This is a first tap
                    longPressHandler.sendEmptyMessageDelayed(FLD_TAP, FlingDetector.DOUBLE_TAP_TIMEOUT.toLong())
                }
            }

            gestureDetector.lastX = focusX1
            gestureDetector.downX = focusX1
            gestureDetector.lastY = focusY1
            gestureDetector.downY = focusY1
            if (gestureDetector.currentDownEvent != null) {
                gestureDetector.currentDownEvent!!.recycle()
            }
            gestureDetector.currentDownEvent = MotionEvent.obtain(event)
            gestureDetector.inTapRegion = true
            gestureDetector.inDoubleTapWindow = true
            gestureDetector.isStillDown = true
            gestureDetector.ignoreMove = false
            gestureDetector.pendingTap = false

            // The long-press message is posted 300 ms after the down time and the show-press
            // message after TAP_TIMEOUT. Pointer down, scrolling out of the tap region, UP and
            // CANCEL remove them.
            if (gestureDetector.longPressEnabled) {
                longPressHandler.removeMessages(FLD_LONG_PRESS)
                longPressHandler.sendEmptyMessageAtTime(
                    FLD_LONG_PRESS,
                    gestureDetector.currentDownEvent!!.downTime + 300L
                )
            }
            longPressHandler.sendEmptyMessageAtTime(
                FLD_SHOW_PRESS, gestureDetector.currentDownEvent!!.downTime + FlingDetector.TAP_TIMEOUT
            )
            listener.onDown(event)
        } else if (action3 == MotionEvent.ACTION_POINTER_UP) {
            // Rebases the scroll origin onto the remaining fingers, so the next MOVE does not
            // report the focal jump as a scroll.
            gestureDetector.lastX = focusX1
            gestureDetector.downX = focusX1
            gestureDetector.lastY = focusY1
            gestureDetector.downY = focusY1

            // Check the dot product of current velocities.
            // If the pointer that left was opposing another velocity vector, clear.
            gestureDetector.velocityTracker!!.computeCurrentVelocity(1000, gestureDetector.maxFlingVelocity)
            val upIndex = event.actionIndex
            val id1 = event.getPointerId(upIndex)
            val x1: Float = gestureDetector.velocityTracker!!.getXVelocity(id1)
            val y1: Float = gestureDetector.velocityTracker!!.getYVelocity(id1)
            for (i in 0 until count1) {
                if (i == upIndex) continue

                val id2 = event.getPointerId(i)
                val x = x1 * gestureDetector.velocityTracker!!.getXVelocity(id2)
                val y = y1 * gestureDetector.velocityTracker!!.getYVelocity(id2)
                // Example: a lifting finger moving at (500, 0) px/s and another at (-300, 0) give
                // a dot of -150000, so the tracker is cleared.
                val dot = x + y
                if (dot < 0) {
                    gestureDetector.velocityTracker!!.clear()
                    break
                }
            }

        } else if (action3 == MotionEvent.ACTION_POINTER_DOWN) {
            gestureDetector.lastX = focusX1
            gestureDetector.downX = focusX1
            gestureDetector.lastY = focusY1
            gestureDetector.downY = focusY1

            // Cancel long press and taps
            longPressHandler.removeMessages(FLD_SHOW_PRESS)
            longPressHandler.removeMessages(FLD_LONG_PRESS)
            longPressHandler.removeMessages(FLD_TAP)
            gestureDetector.inDoubleTap = false
            gestureDetector.inTapRegion = false
            gestureDetector.inDoubleTapWindow = false
            gestureDetector.pendingTap = false
            gestureDetector.ignoreMove = false
        } else if (action3 == MotionEvent.ACTION_UP) {
            // Branches are checked in order: double tap, then ignored move, then tap, then fling.
            // A fling needs either component of pointer 0's velocity, in px per second and capped
            // at maxFlingVelocity, to exceed minFlingVelocity.
            gestureDetector.isStillDown = false
            val currentUpEvent = MotionEvent.obtain(event)
            if (gestureDetector.inDoubleTap) {
                gestureDetector.doubleTapListener!!.onDoubleTapEvent(event)
            } else if (gestureDetector.ignoreMove) {
                longPressHandler.removeMessages(FLD_TAP)
                gestureDetector.ignoreMove = false
            } else if (gestureDetector.inTapRegion) {
                gestureDetector.listener.onSingleTapUp(event)
                if (gestureDetector.pendingTap && gestureDetector.doubleTapListener != null) {
                    gestureDetector.doubleTapListener!!.onSingleTapConfirmed(event)
                }
            } else {
                // A fling must travel the minimum tap distance
                val velocityTracker: VelocityTracker = gestureDetector.velocityTracker!!
                val pointerId: Int = event.getPointerId(0)
                velocityTracker.computeCurrentVelocity(1000, gestureDetector.maxFlingVelocity)
                val velocityY: Float = velocityTracker.getYVelocity(pointerId)
                val velocityX: Float = velocityTracker.getXVelocity(pointerId)

                if (abs(velocityY) > gestureDetector.minFlingVelocity || abs(velocityX) > gestureDetector.minFlingVelocity) {
                    gestureDetector.listener.onFling(
                        gestureDetector.currentDownEvent, event, velocityX, velocityY
                    )
                }
            }
            // The previous UP is kept for the next DOWN's double-tap timing check.
            if (gestureDetector.previousUpEvent != null) {
                gestureDetector.previousUpEvent!!.recycle()
            }
            // Hold the event we obtained above - listeners may have changed the original.
            gestureDetector.previousUpEvent = currentUpEvent
            if (gestureDetector.velocityTracker != null) {
                // This may have been cleared when we called out to the
                // application above.
                gestureDetector.velocityTracker!!.recycle()
                gestureDetector.velocityTracker = null
            }
            gestureDetector.inDoubleTap = false
            gestureDetector.pendingTap = false
            longPressHandler.removeMessages(FLD_SHOW_PRESS)
            longPressHandler.removeMessages(FLD_LONG_PRESS)
        } else if (action3 == MotionEvent.ACTION_CANCEL) {
            longPressHandler.removeMessages(FLD_SHOW_PRESS)
            longPressHandler.removeMessages(FLD_LONG_PRESS)
            longPressHandler.removeMessages(FLD_TAP)
            gestureDetector.velocityTracker!!.recycle()
            gestureDetector.velocityTracker = null
            gestureDetector.inDoubleTap = false
            gestureDetector.isStillDown = false
            gestureDetector.inTapRegion = false
            gestureDetector.inDoubleTapWindow = false
            gestureDetector.pendingTap = false
            gestureDetector.ignoreMove = false
        } else if (action3 == MotionEvent.ACTION_MOVE) {
            if (!gestureDetector.ignoreMove) {
                // Scroll distances are last minus current, so moving a finger left or up gives
                // positive values.
                val scrollX = gestureDetector.lastX - focusX1
                val scrollY = gestureDetector.lastY - focusY1
                if (gestureDetector.inDoubleTap) {
                    gestureDetector.doubleTapListener!!.onDoubleTapEvent(event)
                } else if (gestureDetector.inTapRegion) {
                    val deltaX = (focusX1 - gestureDetector.downX).toInt()
                    val deltaY = (focusY1 - gestureDetector.downY).toInt()
                    // Deltas are truncated to Int before squaring. Deltas of 6 and 8 give 100,
                    // which leaves the tap region when touchSlopSquare is below 100. With the
                    // strict-slop flag on the event, any nonzero distance counts.
                    val distance = (deltaX * deltaX) + (deltaY * deltaY)

                    if (distance > if ((event.flags and EVENT_FLAG_LONG_PRESS_STRICT_SLOP) != 0)
                            0 else gestureDetector.touchSlopSquare
                    ) {
                        listener.onScroll(
                            gestureDetector.currentDownEvent, event, scrollX, scrollY
                        )
                        gestureDetector.lastX = focusX1
                        gestureDetector.lastY = focusY1
                        gestureDetector.inTapRegion = false
                        longPressHandler.removeMessages(FLD_TAP)
                        longPressHandler.removeMessages(FLD_SHOW_PRESS)
                        longPressHandler.removeMessages(FLD_LONG_PRESS)
                    }
                    if (distance > if ((event.flags and EVENT_FLAG_LONG_PRESS_STRICT_SLOP) != 0)
                            0 else gestureDetector.doubleTapTouchSlopSquare
                    ) {
                        gestureDetector.inDoubleTapWindow = false
                    }
                } else if (abs(scrollX) >= 1 || abs(scrollY) >= 1) {
                    listener.onScroll(gestureDetector.currentDownEvent, event, scrollX, scrollY)
                    gestureDetector.lastX = focusX1
                    gestureDetector.lastY = focusY1
                }
            }
        }
    }

    /**
     * The STATE values are compared with scaleDetector.state. The FLD values are the what codes
     * posted to and removed from the gesture handler. The last constant is a bit tested in
     * MotionEvent flags; when it is set, the slop comparisons above use 0.
     */
    private companion object {
        const val STATE_RESET = 0
        const val STATE_IN_PROGRESS = 2

        const val FLD_SHOW_PRESS = 1
        const val FLD_LONG_PRESS = 2
        const val FLD_TAP = 3

        const val EVENT_FLAG_LONG_PRESS_STRICT_SLOP = 8
    }
}
