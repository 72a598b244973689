/*
 * Shows a paint-by-number picture: the filler's bitmap drawn through an image matrix, with an
 * outline overlay and a number-label overlay kept in step with it. setupColorView must run first.
 * It wires the filler, bitmaps, overlays and ZoomPanController, and only then sets initialized,
 * which gates touch handling, label drawing and number forwarding. Matrix changes from the
 * controller arrive in applyMatrix, which pushes the matrix to the outline overlay, caches its
 * inverse and the visible image rectangle, and redraws all three views. Dragging maps touches
 * through that inverse into fills, and recordFill counts each successful fill.
 */
package com.ixtafen.nopaint

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.moloco.sdk.internal.error.api.PaintCallbackRelay
import paint.ArrayIteratorSource
import app.paint.ColorFiller
import app.paint.ColorGestureListener
import paint.ColorViewState
import paint.FillTool
import app.animation.FloatSize
import app.paint.LayoutReadyListener
import app.paint.LookupInfo
import app.paint.MatrixAnimationListener
import app.paint.MatrixChangeListener
import app.paint.MatrixDrawable
import app.paint.PaintCallback
import app.paint.ZoomPanController
import app.color.ui.MatrixSetter
import util.ListOps

class ColorView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs), MatrixChangeListener, ColorViewState {
    companion object {
        const val ZERO_VALUE = 0
        @JvmStatic
        fun disableHardwareAccel(view: ColorView) {
            view.setHardwareAccel(false)
        }

        /**
         * Must run before any touch or label drawing, since it fills the lateinit fields those
         * paths read; initialized is set only as the last step.
         */
        @JvmStatic
        fun setupColorView(view: ColorView, outlineSvgDrawable: Drawable,
                           colorFiller: ColorFiller,
                           fillCount: Int,
                           indexSize: FloatSize,
                           outlineSize: FloatSize,
                           operateOrder: ArrayList<Int>?,
                           textScale: Float) = with(view) {
            this.textScale = textScale
            gestureDetector.active = true
            gestureDetector.enabled = true
            animateHardware = true
            hardwareAccel = false

            val outlineSetCanvasToScale = outlineSize.width
            val indexSetCanvasToScale = indexSize.width
            // The outline drawable is scaled to the index size so both layers share one image
            // coordinate space. For example, an index 2000 wide over an outline 1000 wide gives a
            // scale of 2.
            val scale = indexSetCanvasToScale / outlineSetCanvasToScale

            val matrix = Matrix().apply {
                postScale(scale, scale)
            }

            outlineDrawable = MatrixDrawable(outlineSvgDrawable, matrix)
            lookupInfos = colorFiller.lookupInfos()
            color = colorFiller.bitmap()
            view.colorFiller = colorFiller
            this.indexSize = indexSize
            sizeKnown = true
            colorFiller.colorView = view

            // A canvas over the filler's bitmap, and a paint whose shader samples fillBitmap
            // clamped at its edges; the same paint is handed to the hardware layer.
            bitmapCanvas = Canvas(colorFiller.bitmap())
            fillPaint = Paint().apply {
                isAntiAlias = true
                isFilterBitmap = true
                shader = BitmapShader(colorFiller.fillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, fillPaint)

            // A non-zero width means layout has already happened, so the controller gets the view
            // and image sizes now. Otherwise LayoutReadyListener is registered to do this once the
            // view is laid out.
            if (width > 0) {
                gestureDetector.apply {
                    viewWidth = view.width
                    viewHeight = view.height
                    imageWidth = indexSize.width.toInt()
                    imageHeight = indexSize.height.toInt()
                    resetMatrix()
                }
            } else {
                viewTreeObserver.apply {
                    addOnGlobalLayoutListener(LayoutReadyListener(view, this, view, indexSize))
                }
            }
            // A larger textScale lowers the zoom limit, e.g. maxScale 20 with textScale 2 becomes
            // 10. This also changes the scales selectNextLookup picks.
            gestureDetector.maxScale /= textScale
            this.fillCount = fillCount
            totalCount = lookupInfos.size
            // Reports restored progress, e.g. 30 filled of 120 regions gives 0.25.
            callback?.onProgress(this.fillCount / totalCount.toFloat())
            // Recorded fill colours are appended after any already in the list; null or empty
            // input adds nothing.
            if (operateOrder?.isNotEmpty() == true) {
                this.operateOrder.addAll(operateOrder)
            }

            // The outline overlay gets the same MatrixDrawable and index size and is marked ready,
            // which OutlineOverlay.onDraw checks before drawing its cover bitmap.
            val overlay = outlineOverlay
            val drawable = outlineDrawable
            overlay.scaleType = ImageView.ScaleType.MATRIX
            overlay.outlineDrawable = drawable
            overlay.indexSize = indexSize
            overlay.setImageDrawable(drawable)
            overlay.ready = true

            setImageBitmap(color)
            // Applies the starting acceleration state to the outline overlay, which picks the
            // vector drawable or the bitmap there.
            setHardwareAccel(animateHardware)

            textOverlay.invalidate()
            initialized = true
        }

        /**
         * bound is lazy, so calling this before indexSize is set fails.
         */
        @JvmStatic
        fun boundOf(view: ColorView) = view.bound

        @JvmStatic
        fun refreshViews(view: ColorView, flags: Int) = with(view) {
            // Bit 1 also redraws the number labels
            val refreshText = (flags and 1) != 0
            postInvalidateOnAnimation()
            outlineOverlay.postInvalidateOnAnimation()
            if (refreshText) textOverlay.postInvalidateOnAnimation()
        }

        /**
         * Zooms to the first unfilled region that carries currentNumber, taken in lookupInfos'
         * iteration order. It returns true only when that region differs from currentKey. When the
         * view is not initialized or no such region is left, it does nothing and returns false.
         */
        @JvmStatic
        fun selectNextLookup(view: ColorView) = with(view) {
            var changed = false
            if (initialized) {
                val lookupInfos = lookupInfos
                val filteredMap = LinkedHashMap<Int, LookupInfo>().apply {
                    lookupInfos.forEach { (k, v) ->
                        if (v.number == currentNumber && !v.fill) {
                            put(k, v)
                        }
                    }
                }

                if (filteredMap.isNotEmpty()) {
                    val (key, value) = filteredMap.entries.iterator().next()
                    changed = currentKey != key
                    currentKey = key
                    // The region centre in image coordinates. The target matrix moves it to the
                    // view centre and then scales about that centre.
                    val point = floatArrayOf(value.x, value.y)

                    val matrix = Matrix()
                    val values0 = FloatArray(9)
                    matrix.getValues(values0)
                    matrix.postTranslate(
                        width / 2f - point[0],
                        height / 2f - point[1]
                    )
                    // Bigger regions get less zoom. For example, with maxScale 6 a radius of 150
                    // gives 2, a radius of 50 gives 3 and a radius of 5 gives 6.
                    val scale = when {
                        value.radius > 100f -> gestureDetector.maxScale / 3f
                        value.radius > 10f -> gestureDetector.maxScale / 2f
                        else -> gestureDetector.maxScale
                    }
                    matrix.postScale(
                        scale, scale,
                        width / 2f, height / 2f
                    )
                    // values1 holds the target and values2 the current image matrix. Together with
                    // values0, taken from a fresh identity matrix, they feed
                    // MatrixAnimationListener, whose updates receive fractions from 0 to 1.
                    val values1 = FloatArray(9)
                    val values2 = FloatArray(9)
                    matrix.getValues(values1)
                    imageMatrix.getValues(values2)

                    val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animDuration)
                    // Kept in matrixAnimator so an ACTION_DOWN in onTouchEvent can cancel the
                    // zoom.
                    view.matrixAnimator = animator
                    animator.interpolator = interpolator
                    animator.addUpdateListener(
                        MatrixAnimationListener(
                            values0, values2, values1, this@with
                        )
                    )

                    // While animating, the outline switches to its cached bitmap;
                    // ArrayIteratorSource is attached as the animator's lifecycle listener.
                    if (animateHardware) {
                        view.setHardwareAccel(true)
                        animator.addListener(ArrayIteratorSource(view, null))
                    }
                    animator.start()
                }
            }
            changed
        }
    }

    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    lateinit var gestureDetector: ZoomPanController

    /**
     * Image-space rectangle of the index size. It is lazy, so first use must come after indexSize
     * is set, and later changes to indexSize are not picked up.
     */
    val bound by lazy {
        RectF().apply {
            set(0f, 0f, indexSize.width, indexSize.height)
        }
    }

    var interpolator = FastOutSlowInInterpolator()
    lateinit var indexSize: FloatSize
    lateinit var fillPaint: Paint
    lateinit var bitmapCanvas: Canvas

    /**
     * 是否已经准备好
     */
    var ready = false

    /**
     * 是否已经修改
     */
    var dirty = false

    /**
     * 是否已经暂停
     */
    var paused = false

    /**
     * applyMatrix ends it when a matrix change alters the scale.
     */
    var animator: ValueAnimator? = null

    /** The running zoom-to-region or reset animation; a new touch cancels it. */
    var matrixAnimator: ValueAnimator? = null

    lateinit var lookupInfos: Map<Int, LookupInfo>

    /**
     * Key in lookupInfos of the region selectNextLookup last chose; it starts at -1 and is
     * compared against each new choice.
     */
    var currentKey = -1

    /**
     * Forwarded to colorFiller only after setup, because colorFiller is lateinit until then;
     * values set earlier stay only here.
     */
    var currentNumber = 1
        set(value) {
            field = value
            if (initialized) colorFiller.currentNumber = value
        }

    lateinit var outlineDrawable: MatrixDrawable
        private set
    lateinit var color: Bitmap
    @JvmField var hardwareAccel = false

    var sizeKnown = true
    lateinit var colorFiller: ColorFiller
    var initialized = false

    var fillCount = 0
    var totalCount = 0
    var modified = false
    var longPressPickEnable = false

    var operateOrder: MutableList<Int> = mutableListOf()

    var animateFill = true
    var animateHardware = true

    var dragging = false
    /**
     * Inverse of the current image matrix, refreshed in applyMatrix; it maps view touches back to
     * image coordinates.
     */
    @JvmField val inverseMatrix = Matrix()

    val tempRect = RectF()
    /**
     * View bounds expressed in image coordinates, used by TextOverlay to skip labels outside the
     * screen.
     */
    val visibleRect = RectF()

    var textScale = 1.0f

    private val textPaint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }
    lateinit var textOverlay: TextOverlay
    var animDuration = 300L

    lateinit var outlineOverlay: OutlineOverlay
    /**
     * Last image matrix values; index 0 is the x scale that TextOverlay reads.
     */
    val matrixValues = FloatArray(9)

    init {
        scaleType = ImageView.ScaleType.MATRIX
        gestureDetector = ZoomPanController(context, this, ColorGestureListener(this))
    }

    /**
     * outlineOverlay must already be assigned, since the flag is passed straight on to it.
     */
    private fun setHardwareAccel(enable: Boolean) {
        hardwareAccel = enable
        outlineOverlay.setHardwareAccel(hardwareAccel)
    }

    /**
     * Receives each matrix from the controller. The inverse and visibleRect are recomputed before
     * the redraw so the label pass and touch mapping see the new view. Any change first turns
     * hardware mode on, and ACTION_UP turns it back off.
     */
    override fun applyMatrix(matrix: Matrix, scaleChanged: Boolean) {
        imageMatrix = matrix
        outlineOverlay.imageMatrix = matrix
        imageMatrix.getValues(matrixValues)
        imageMatrix.invert(inverseMatrix)
        visibleRect.set(0f, 0f, width.toFloat(), height.toFloat())
        inverseMatrix.mapRect(visibleRect)

        if (!hardwareAccel) setHardwareAccel(true)

        animator?.let {
            // On a scale change, a running animator is ended, which jumps it to its final value.
            if (scaleChanged) it.end()
        }

        refreshViews(this, 3)
    }

    /**
     * Counts one successful fill: marks the picture modified, raises progress and stores the
     * current colour with its alpha byte stripped, e.g. 0xFF336699 becomes 0x336699.
     */
    fun recordFill() {
        callback?.let {
            it.onFillStart()
        }
        modified = true
        fillCount++
        callback?.onProgress(fillCount / totalCount.toFloat())
        operateOrder.add(colorFiller.colorValue and 0xffffff)

        refreshViews(this, 3)
    }

    /**
     * Animates back to the controller's reset matrix over 400 ms. The listener set is restored
     * right after resetMatrix and before the animation starts, so later gestures reach this view
     * again.
     */
    fun animateMatrixReset() {
        val endMatrix = Matrix()
        val startValues = FloatArray(9)
        // startValues come from an identity matrix, as in selectNextLookup.
        endMatrix.getValues(startValues)

        // Let the reset write into endMatrix instead of notifying the regular listeners
        val tempListeners = HashSet<MatrixChangeListener>().apply {
            addAll(gestureDetector.listeners)
        }
        gestureDetector.listeners.clear()
        gestureDetector.listeners.add(MatrixSetter(endMatrix, 1))
        gestureDetector.resetMatrix()
        gestureDetector.listeners.addAll(tempListeners)

        val values0 = FloatArray(9)
        val values1 = FloatArray(9)
        endMatrix.getValues(values0)
        imageMatrix.getValues(values1)

        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(400)
        matrixAnimator = animator
        animator.interpolator = interpolator
        animator.addUpdateListener(MatrixAnimationListener(startValues, values1, values0, this))
        if (animateHardware) {
            setHardwareAccel(true)
            animator.addListener(FillTool(this))
        }

        animator.start()
    }

    /**
     * Before setup, every event is left unconsumed by returning false. ACTION_DOWN stops any
     * running zoom animation. Gesture exceptions are printed, and the event is still consumed.
     */
    override fun onTouchEvent(event: MotionEvent) = if (initialized) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) matrixAnimator?.cancel()
        try {
            gestureDetector.onTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Matched on the raw action, so pointer-indexed actions such as a second finger lifting
        // fall through; ACTION_MOVE and ACTION_UP carry no index bits.
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    val point = floatArrayOf(
                        event.x, event.y
                    )
                    // The screen point becomes an image point via the cached inverse. Points
                    // outside bound are ignored, and only a fill that fillAt reports as done is
                    // counted.
                    inverseMatrix.mapPoints(point)
                    if (bound.contains(point[0], point[1])) {
                        val fillAt = colorFiller.fillAt(point[0], point[1], false)
                        if (fillAt) recordFill()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // Lifting the finger returns the outline to its vector drawable when animated
                // hardware mode is on, and ends dragging.
                if (hardwareAccel && animateHardware) setHardwareAccel(false)
                dragging = false
            }
        }
        true
    } else false

    var callback: PaintCallbackRelay? = null

    fun setCallback(cb: PaintCallback) {
        // Wraps the callback together with this view; setup and recordFill report through the
        // wrapper, not through cb directly.
        callback = PaintCallbackRelay(24, cb, this)
    }

    /**
     * Draws the outline above the picture. In software mode it shows the vector drawable; in
     * hardware mode, once ready is set, it draws a cover bitmap through imageMatrix.
     */
    class OutlineOverlay(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
        var outlineDrawable: Drawable? = null
        var ready = false
        var indexSize: FloatSize? = null
        private var hardwareAccel = false
        /**
         * Built by OutlineBitmapFactory from this view on the first hardware draw, then reused.
         */
        private val cover: Bitmap by lazy(OutlineBitmapFactory(this))

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            if (ready && hardwareAccel) {
                canvas.drawBitmap(cover, imageMatrix, null)
            }
        }

        fun setHardwareAccel(hardware: Boolean) {
            hardwareAccel = hardware
            // Dropping the drawable in hardware mode leaves only the cover bitmap drawn by onDraw.
            setImageDrawable(if (hardware) null else outlineDrawable)
            setLayerType(if (hardware) LAYER_TYPE_HARDWARE else LAYER_TYPE_SOFTWARE, null)
        }
    }

    /**
     * Draws region numbers for unfilled regions in image coordinates. colorView must be assigned
     * before the first draw, and nothing is drawn until that view is initialized.
     */
    class TextOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
        lateinit var colorView: ColorView

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            colorView.apply {
                if (initialized) {
                    canvas.concat(imageMatrix)
                    val scale = matrixValues[0]
                    // Near the zoom limit (within 4%), every unfilled label is drawn. Otherwise
                    // only regions big enough on screen and whose centre lies in visibleRect get
                    // one.
                    val isLargeScale = scale >= gestureDetector.maxScale * 0.96
                    // The minimum radius in image units shrinks as zoom grows, e.g. an index 1100
                    // wide gives 25 at scale 1 and 6.25 at scale 4.
                    val minSize = indexSize.width / scale / 110 * 2.5f
                    val tempMap = LinkedHashMap<Int, LookupInfo>().apply {
                        lookupInfos.forEach { (k, v) ->
                            if (!v.fill &&
                                (isLargeScale || (v.radius >= minSize && visibleRect.contains(v.x, v.y)))) {
                                put(k, v)
                            }
                        }
                    }
                    ListOps.drawOrder(tempMap.values.toList()).forEach {
                        // Text size follows the region radius, e.g. radius 20 with textScale 1
                        // gives 12.
                        textPaint.textSize = it.radius * 0.6f * textScale
                        val number = "${it.number}"
                        val xPos: Float = it.x
                        // ascent is negative, so subtracting half of descent plus ascent centres
                        // the digits vertically on the region point.
                        val offset = textPaint.descent() + textPaint.ascent()
                        val yPos = it.y - offset / 2
                        canvas.drawText(number, xPos, yPos, textPaint)
                    }
                }
            }
        }
    }
}
