/*
 * Turns touch events into one pan-and-zoom Matrix that maps content onto a viewport, and hands
 * that matrix to registered Callback listeners. init stores the four sizes and calls fitViewport,
 * and touches only behave sensibly after that call. onTouchEvent feeds each event to the scale
 * detector, tracks a focus point, turns focus movement into translations, then passes the event on
 * for tap and long-press detection. Pinches change the matrix in onScale and drags in the
 * ACTION_MOVE branch. Every published update first goes through clampMatrix.
 */
package com.ixtafen.nopaint

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.Scroller
import androidx.core.view.GestureDetectorCompat as GestureHelper
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.abs

/**
 * The constructor listener is registered in init; gestureListener, when given, only receives long
 * presses and single taps.
 */
class MatrixGestureDetector constructor(context: Context, listener: Callback, gestureListener: GestureDetector.OnGestureListener? = null) {
    private val currentFocusPoint = PointF()
    private val lastFocusPoint = PointF()
    private val matrix = Matrix()
    private val listeners = CopyOnWriteArraySet<Callback>()
    var minScaleScalar = 0.6f
    /**
     * Scratch buffer shared by clampMatrix and updateMatrix; its contents are overwritten on every
     * use.
     */
    private val values = FloatArray(9)
    private val tempRect = RectF()
    private val handler = Handler()
    /**
     * Current zoom factor; fitViewport, onScale and updateMatrix keep it in step with the matrix
     * so onScale can test the bounds without reading the matrix.
     */
    private var scale: Float = 0f
    private var minScale: Float = 0f
    var maxScale: Float = 0f
    private var fireEvent = true
    private var viewportWidth: Int = 0
    private var viewportHeight: Int = 0
    private var contentWidth: Int = 0
    private var contentHeight: Int = 0
    private var initScale: Float = 1f
    var longPressing = false
    private var longPressEnable = true

    // Keeps at least a third of the content inside the viewport on each axis
    private fun clampMatrix() {
        matrix.getValues(values)
        val width = contentWidth * values[Matrix.MSCALE_X]
        val height = contentHeight * values[Matrix.MSCALE_X]
        var x = values[Matrix.MTRANS_X]
        var y = values[Matrix.MTRANS_Y]
        // Example: viewport width 1000, scaled width 600 and x = -400 gives 200 < 330, so x
        // becomes 330 - 600 = -270.
        if (width + x < viewportWidth * 0.33f) {
            x = viewportWidth * 0.33f - width
        } else if (x > viewportWidth * 0.67f) {
            x = viewportWidth * 0.67f
        }
        if (height + y < viewportHeight * 0.33f) {
            y = viewportHeight * 0.33f - height
        } else if (y > viewportHeight * 0.67f) {
            y = viewportHeight * 0.67f
        }
        values[Matrix.MTRANS_X] = x
        values[Matrix.MTRANS_Y] = y
        matrix.setValues(values)
    }

    /**
     * translateObvious is true once the drag has added up to more than five move slops since
     * ACTION_DOWN.
     */
    private fun fireMatrixUpdateEvent() {
        if (fireEvent) {
            clampMatrix()
            listeners.forEach {
                it.onMatrixUpdate(matrix, translations > moveSlop * 5)
            }
        }
    }

    interface Callback {
        fun onMatrixUpdate(matrix: Matrix, translateObvious: Boolean)
    }


    private val scaleGestureDetector = ScaleGestureDetector2(context, object : ScaleGestureDetector2.SimpleOnScaleGestureListener() {

        override fun onScale(detector: ScaleGestureDetector2): Boolean {

            val modifier = detector.scaleFactor()
            val newScale = scale * modifier
            // The scale is only applied with two or more pointers and while strictly inside
            // (minScale, maxScale); for example, scale 1, factor 1.1 and bounds 0.6..14 give 1.1,
            // but a step reaching 14 is dropped whole rather than capped.
            if (minScale < newScale && newScale < maxScale && fireScaleEvent) {
                matrix.postScale(modifier, modifier,
                        detector.focusX(), detector.focusY())
                scale = newScale
                // onScale does not publish; setting this flag makes the next ACTION_MOVE skip the
                // slop check, which posts the translation and fires the update.
                startFireEvent = true
            }
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector2): Boolean {
            scaling = true
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector2) {
            scaling = false
            scaleEnd = true
        }
    })

    /**
     * One third of the platform touch slop, so drags start after a small move.
     */
    private var moveSlop = (ViewConfiguration.get(context).scaledTouchSlop / 3).toFloat()
    private var scaleEnd: Boolean = false

    private var scroller: Scroller? = null
    fun forceFinishScroller() {

    }

    var isInited = false
        private set

    fun addListener(listener: Callback) {
        listeners.add(listener)
    }

    init {
        listeners.add(listener)
    }

    fun addListener(listener: Collection<Callback>) {
        listeners.addAll(listener)
    }

    /**
     * Returns a copy taken before clearing, so the caller can restore the same listeners later
     * with addListener(Collection).
     */
    fun clearAllListeners(): Set<Callback> {
        val set = HashSet<Callback>()
        set.addAll(listeners)
        listeners.clear()
        return set
    }

    fun fitViewport() {

        val wRatio: Float = viewportWidth.toFloat() / contentWidth
        val hRatio: Float = viewportHeight.toFloat() / contentHeight

        // Takes the smaller ratio so the whole content fits. For example, viewport 1080x1920 and
        // content 540x540 give ratios 2 and about 3.56, so scale 2 and padding (0, 420).
        scale = if (wRatio <= hRatio) {
            viewportWidth.toFloat() / contentWidth
        } else {
            viewportHeight.toFloat() / contentHeight
        }

        initScale = scale
        minScale = initScale * minScaleScalar
        // For example, initScale 2 gives min(48, 14) = 14.
        maxScale = (initScale * 24).coerceAtMost(14f)

        val paddingX = (viewportWidth.toFloat() - contentWidth * scale) / 2f
        val paddingY = (viewportHeight.toFloat() - contentHeight * scale) / 2f

        matrix.reset()
        matrix.postScale(scale, scale)
        matrix.postTranslate(paddingX, paddingY)

        fireMatrixUpdateEvent()
    }

    fun setLongpressEnabled(enabled: Boolean) {
        longPressEnable = enabled
        gestureDetector.setIsLongpressEnabled(enabled)
    }

    /**
     * Sizes must be positive before fitViewport divides by the content size; isInited lets callers
     * check whether this has run.
     */
    fun init(viewportWidth: Int, viewportHeight: Int, contentWidth: Int, contentHeight: Int) {
        isInited = true
        this.viewportWidth = viewportWidth
        this.viewportHeight = viewportHeight
        this.contentWidth = contentWidth
        this.contentHeight = contentHeight
        fitViewport()
    }

    private var scaling: Boolean = false
    private var startFireEvent: Boolean = false
    private var quickReturn: Boolean = false
    private var fireScaleEvent: Boolean = false

    private var translations: Float = 0f

    fun onTouchEvent(event: MotionEvent) {
        // After a long press, all events are swallowed, including for the gesture detector, until
        // ACTION_UP or ACTION_CANCEL.
        if (longPressing) {
            // Only a plain ACTION_UP or ACTION_CANCEL ends the swallowed sequence.
            when (event.action) {
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    longPressing = false
                }
            }
            return
        }

        // Recomputed on every event, so lifting a finger mid-pinch stops scaling at once.
        fireScaleEvent = event.pointerCount > 1
        scaleGestureDetector.onTouchEvent(event)

        // With several pointers the scale detector's focus is used, so a two-finger drag pans as
        // well as zooms.
        lastFocusPoint.set(currentFocusPoint.x, currentFocusPoint.y)
        if (fireScaleEvent) {
            currentFocusPoint.set(scaleGestureDetector.focusX(), scaleGestureDetector.focusY())
        } else {
            currentFocusPoint.set(event.x, event.y)
        }

        // Skip the event after a pointer goes up so the focus jump is not taken as a drag
        if (quickReturn) {
            quickReturn = false
            return
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val dx = currentFocusPoint.x - lastFocusPoint.x
                val dy = currentFocusPoint.y - lastFocusPoint.y
                // Once a drag or pinch has started, moves below the slop are applied too, so
                // panning does not stutter.
                if (startFireEvent || abs(dx) > moveSlop || abs(dy) > moveSlop) {
                    // Only the larger axis is added, which feeds the translateObvious threshold.
                    translations += maxOf(abs(dx), abs(dy))
                    matrix.postTranslate(dx, dy)
                    fireMatrixUpdateEvent()
                    startFireEvent = true
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                quickReturn = false
            }
            MotionEvent.ACTION_DOWN -> {
                // A new gesture clears the drag state, so the slop applies again and
                // translateObvious starts at false.
                startFireEvent = false
                forceFinishScroller()
                translations = 0f
            }
            MotionEvent.ACTION_POINTER_UP -> {
                quickReturn = true
            }
        }

        // Events dropped by the long-press or quickReturn returns never reach this detector.
        gestureDetector.onTouchEvent(event)
    }

    private val gestureDetector = GestureHelper(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onLongPress(e: MotionEvent?) {
            if (longPressEnable) {
                // From here the rest of the gesture is swallowed by onTouchEvent until the finger
                // lifts.
                longPressing = true
                gestureListener?.onLongPress(e)
            }
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            // Without gestureListener the base class result is returned.
            return gestureListener?.onSingleTapUp(e) ?: super.onSingleTapUp(e)
        }
    })

    fun removeListener(listener: Callback) {
        listeners.remove(listener)
    }

    /**
     * Reads the zoom from index 0, the X scale, then copies the matrix in; the clamp applies only
     * to the internal copy, and the caller's matrix is left unchanged.
     */
    fun updateMatrix(matrix: Matrix) {
        matrix.getValues(values)

        scale = requireNotNull(values[0])

        this.matrix.set(matrix)

        fireMatrixUpdateEvent()
    }
}
