/*
 * Hosts the coloring canvas. After its layout is inflated, it links the colour view with its
 * outline and text overlays. It loads a painting either from a task handler (loadPainting) or from
 * an image source (init). Both loaders parse a comma-separated region table, shrink the index
 * bitmap to a size limit, build a ColorFiller from the index, a white colour bitmap, a texture and
 * SVG art, then post the final setup to the UI thread. The disposed flag is checked between these
 * steps, so a load cut short by ON_DESTROY recycles its bitmaps instead of handing them on. The
 * other methods forward to colorView and its filler, several of them only once colorView is
 * initialized.
 */
package com.ixtafen.nopaint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixtafen.colorbynumber.ColorByNumberActivity_
import com.google.firebase.messaging.MixedTaskHandler
import com.inapp.incolor.R
import app.dispatch2.ColorMapTask
import app.paint.ColorFiller
import app.animation.FloatSize
import app.paint.PaintCallback
import app.paint.ColorFillTask
import app.paint.LookupInfo
import app.color.ui.ArtworkRecord
import java.io.ByteArrayInputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * As a LifecycleObserver, it must be registered with a lifecycle for dispose to run on ON_DESTROY.
 */
class PaintView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), LifecycleObserver {

    /**
     * Assigned in onFinishInflate; any method that reads it before then throws.
     */
    lateinit var colorView: ColorView
    /**
     * Holds the distinct region colours in first-seen order, taken before any replacement map is
     * applied.
     */
    lateinit var defaultColors: List<Int>
    /**
     * Set only by dispose while inited is still false; both loaders poll it.
     */
    private val disposed = AtomicBoolean()
    private val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
    private val regions = LinkedHashMap<Int, LookupInfo>()

    /**
     * Becomes true in init's posted block after setupColorView; from then on dispose releases the
     * filler instead of setting disposed.
     */
    @Volatile
    var inited = false


    init {
        // Adds the layout's children during construction, so onFinishInflate finds them by id.
        View.inflate(context, com.ixtafen.nopaint.R.layout.paint_view, this)
    }

    /**
     * Reads the region table, index, optional overlay and art on the calling thread and builds the
     * filler there; only ColorFillTask runs on the UI thread, through post.
     */
    fun loadPainting(activity: ColorByNumberActivity_, data: MixedTaskHandler, listener: ColorMapTask) {
        post { activity.disableLoading() }
        // Ref holders let the parsing lambdas write these values and pass the same objects on to
        // ColorFillTask.
        val scale = Ref.FloatRef()
        scale.element = 1f
        regions.clear()
        val zeroRegions = LinkedHashSet<Int>()
        val viewSize = Ref.ObjectRef<FloatSize>()
        val indexSize = Ref.ObjectRef<FloatSize>()

        // The whole index is read into memory and its stream closed before parsing starts.
        val bytes = data.openEncryptedIndexStream().use { it.readBytes() }
        ByteArrayInputStream(bytes).bufferedReader().useLines { lines ->
            var c = 1
            val colorMap = LinkedHashMap<Int, Int>()
            val matrix = Matrix()
            // Regions at or below this level are collected separately
            var minLevel = 4f
            var startIndex = 0
            lines.forEach { line ->
                val temp = line.split(",")
                // The first line is the header with the sizes, the following lines describe regions
                if (startIndex++ > 0) {
                    val level = temp[4].toFloat()
                    if (level > minLevel) {
                        // The appended zeros shift the hex key left by 8 bits, e.g. "a" + "00"
                        // gives 0xa00 = 2560; zero regions use the same key form.
                        val argb = (temp[0] + "00").toInt(16)
                        // Alpha is forced opaque, so "ff0000" becomes 0xFFFF0000.
                        val color = (temp[1].toInt(16) or 0xFF000000.toInt())
                        val colorIndex = colorMap.getOrPut(color) { c++ }
                        val xf = temp[2].toFloat()
                        val yf = temp[3].toFloat()
                        val array = floatArrayOf(xf, yf)
                        // Only the label point is scaled by the header's viewScale; the rect below
                        // is used as read.
                        matrix.mapPoints(array)
                        val rectInt = IntArray(4) {
                            temp[5 + it].toInt()
                        }
                        // Fields 5 to 8 are x, y, width and height, turned into left, top, right
                        // and bottom: 10,20,30,40 gives Rect(10, 20, 40, 60). A later line with
                        // the same key replaces the earlier entry.
                        regions[argb] = LookupInfo(array[0], array[1], level, color, colorIndex, Rect(rectInt[0], rectInt[1], rectInt[2] + rectInt[0], rectInt[3] + rectInt[1]))
                    } else {
                        // Regions at or below minLevel get no LookupInfo; only their keys are kept
                        // for the filler.
                        zeroRegions.add((temp[0] + "00").toInt(16))
                    }
                } else {
                    // In the header, fields 4 and 5 are the view size, 2 and 3 the index size, 0
                    // the width the points are given in, and the optional field 6 is the minimum
                    // level.
                    val width = temp[4].toFloat()
                    val height = temp[5].toFloat()
                    viewSize.element = FloatSize(width, height)
                    val vWidth = temp[2].toFloat()
                    val vHeight = temp[3].toFloat()
                    indexSize.element = FloatSize(vWidth, vHeight)

                    // When the limit is narrower than the index, the index shrinks and keeps its
                    // aspect: 2048 by 1536 with a limit of 1024 gives scale 0.5 and size 1024 by
                    // 768.
                    data.getLowMemoryImageSize()?.toFloat()?.let { lowMemoryImageSize ->
                        if (lowMemoryImageSize < indexSize.element.width) {
                            scale.element = lowMemoryImageSize / indexSize.element.width
                            indexSize.element = FloatSize(lowMemoryImageSize, lowMemoryImageSize * (indexSize.element.height / indexSize.element.width))
                        }
                    }

                    // Maps points from the field-0 width to the possibly reduced index width, e.g.
                    // 1024 / 4096 = 0.25.
                    val viewScale = indexSize.element.width / temp[0].toFloat()
                    matrix.postScale(viewScale, viewScale)
                    // For a hidden artwork the header's level is ignored and 4 stays. The cast
                    // throws if data.primary is not an ArtworkRecord.
                    if (temp.size > 6 && !(data.primary as ArtworkRecord).isHidden) {
                        minLevel = temp[6].toFloat()
                    }
                }
            }
        }

        defaultColors = regions.map { entry -> entry.value.color }.toSet().toList()

        // Regions whose colour has a replacement take the new colour; the same map also goes to
        // ColorFiller.
        val replaceColor = data.getMap() as Map<Int, Int>? ?: emptyMap()
        regions.forEach { (_, region) ->
            if (replaceColor.containsKey(region.color)) {
                region.color = replaceColor.getValue(region.color)
            }
        }

        val fillCount = Ref.IntRef()
        // Every saved key must be in regions; an unknown key, or one at or below minLevel, throws
        // on the !!. Duplicate keys each add to fillCount.
        data.parseHexList()?.forEach { hexValue ->
            val region = regions[hexValue]!!
            region.fill = true
            fillCount.element++
        }

        // The index is only ever scaled down, and without filtering, so each pixel is copied from
        // a source pixel rather than blended.
        val indexBitmap = data.openIndexStream().use {
            decodeBitmap(context, it, null).run {
                if (indexSize.element.width.toInt() < width) {
                    Bitmap.createScaledBitmap(this, indexSize.element.width.toInt(), indexSize.element.height.toInt(), false)
                } else {
                    this
                }
            }
        }
        val colorBmp = Bitmap.createBitmap(indexBitmap.width, indexBitmap.height, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
        }
        // Destroy may have come while the streams were read; nothing has been handed on yet, so
        // only these bitmaps are recycled.
        if (disposed.get()) {
            indexBitmap.recycle()
            colorBmp.recycle()
            return
        }

        val startScrawl = fillCount.element > 0
        // The overlay is scaled the same way but with filtering; it stays null when there is no
        // stream.
        val overlayBitmap = data.openOptionalStream()?.use {
            decodeBitmap(context, it, null).run {
                if (indexSize.element.width.toInt() < width) {
                    Bitmap.createScaledBitmap(this, indexSize.element.width.toInt(), indexSize.element.height.toInt(), true)
                } else {
                    this
                }
            }
        }
        val context1 = data.tertiary as Context
        val key = app.color.ui.IoUtils.getDefaultPrefs(context1)
            .getInt(context1.getString(R.string.key_texture_index), 0)

        // Saved texture index 0 selects the drawable named texture_1, index 1 selects texture_2,
        // and so on.
        val textureId = context1.resources.getIdentifier("texture_${key + 1}", "drawable", context1.packageName)

        val texture = BitmapFactory.decodeResource(context1.resources, textureId)

        val iTint = app.color.ui.IoUtils.getDefaultPrefs(context1)
            .getInt(context1.getString(R.string.key_color_index), 0)

        // The saved tint index selects an entry of tintColors, parsed as a colour; an index past
        // the array's end throws.
        val mainTint = Color.parseColor(context1.resources.getStringArray(R.array.tintColors)[iTint])

        val colorFiller = ColorFiller(context, indexBitmap, colorBmp, regions, texture, mainTint, startScrawl, false, overlayBitmap, replaceColor)

        val sharp = Ref.ObjectRef<android.graphics.drawable.Drawable>()
        data.openArtStream().use {
            sharp.element = com.pixplicity.sharp.Sharp.loadInputStream(it).getDrawable()
        }
        // zeroRegions is set only when some exist.
        if (zeroRegions.isNotEmpty()) {
            colorFiller.zeroRegions = zeroRegions
        }

        // Checked again now that the filler exists, which must be released too.
        if (disposed.get()) {
            colorFiller.release()
            indexBitmap.recycle()
            colorBmp.recycle()
            return
        }
        colorView.animateFill = true
        colorView.longPressPickEnable = true
        // Checked once more inside the posted block, since destroy can come between posting and
        // running.
        post {
            if (disposed.get()) {
                colorFiller.release()
                indexBitmap.recycle()
                colorBmp.recycle()
            } else {
                ColorFillTask(this, sharp, colorFiller, fillCount, indexSize, viewSize, data, scale, listener).run()
            }
        }
    }

    /**
     * Returns a bitmap longSide wide, with a height that keeps the colour bitmap's aspect. It must
     * not be called on the UI thread, because it waits there for a posted block that could then
     * never run.
     */
    fun renderBitmap(longSide: Int): Bitmap {
        // The wait ends only after the UI thread runs this posted no-op, which comes after the
        // blocks posted before it.
        val countDownLatch = CountDownLatch(1)
        post { countDownLatch.countDown() }
        countDownLatch.await()
        colorView.animDuration = 300
        // For an 800 by 600 colour bitmap and longSide 1000: scale 0.75, a 1000 by 750 canvas, and
        // scaleVal 1.25.
        val scale = colorView.color.height.toFloat() / colorView.color.width
        val canvasBmp = Bitmap.createBitmap(longSide, (longSide * scale).toInt(), Bitmap.Config.ARGB_8888).apply {
            eraseColor(colorView.colorFiller.backgroundColor)
        }
        val canvas = Canvas(canvasBmp)
        val matrix = Matrix()
        val scaleVal = longSide.toFloat() / colorView.color.width
        matrix.postScale(scaleVal, scaleVal)
        canvas.concat(matrix)

        colorView.colorFiller.finishPending()
        canvas.drawBitmap(colorView.color, 0f, 0f, null)
        // The outline is drawn under the same matrix; save and restore keep any canvas change the
        // drawable makes from outliving the draw.
        canvas.save()
        colorView.outlineDrawable.draw(canvas)
        canvas.restore()
        return canvasBmp
    }

    /**
     * After init has finished, this releases the filler if the colour view is initialized; before
     * that, it only sets disposed, so a running load cleans up after itself.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun dispose() {
        if (inited) {
            if (colorView.initialized) {
                colorView.animDuration = 300
                colorView.colorFiller.release()
            }
        } else {
            disposed.set(true)
        }
    }

    fun getFillCount() = colorView.fillCount

    fun getOperateOrder() = colorView.operateOrder

    fun setCallback(callback: PaintCallback) {
        colorView.setCallback(callback)
    }

    fun getPaintBitmap() = colorView.color

    var modified: Boolean
        get() = colorView.modified
        set(value) {
            colorView.modified = value
        }

    fun setChangeColor(changeColors: Map<Int, Int>) {
        colorView.colorFiller.changeColors = changeColors
    }

    /**
     * colorView gets both overlays, and the text overlay gets colorView back.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        colorView = findViewById(com.ixtafen.nopaint.R.id._colorView)
        val outlineOverlay = findViewById<ColorView.OutlineOverlay>(com.ixtafen.nopaint.R.id._outlineOverlay)
        val textOverlay = findViewById<ColorView.TextOverlay>(com.ixtafen.nopaint.R.id._textOverlay)
        colorView.textOverlay = textOverlay
        colorView.outlineOverlay = outlineOverlay
        textOverlay.colorView = colorView
    }

    // The first coloring screen (ColorByNumberActivity) calls these.

    /** Zooms back to the whole picture. */
    fun fitScreen() = colorView.animateMatrixReset()

    /** Moves to the next empty region of the current number; false when the view did not move. */
    fun showNextHint(): Boolean = ColorView.selectNextLookup(colorView)

    fun updateCurrentNumber(number: Int) {
        colorView.currentNumber = number
    }

    /** Redraws the hint texture over the current number's empty regions. */
    fun fillHintTexture() {
        // A running animation is ended before the filler updates and the view redraws.
        if (colorView.initialized) {
            colorView.animator?.end()
            colorView.colorFiller.update()
            colorView.invalidate()
        }
    }

    /** Draws the hint again after a save. */
    fun refillHint() {
        if (colorView.initialized) colorView.colorFiller.update()
    }

    /** The current number takes a new colour: its regions keep it for later fills, filled ones are redrawn. */
    fun updateColor(color: Int, resume: Boolean) {
        // Regions of the current number take the colour whether filled or not; the view is marked
        // modified and redrawn only when the filler's updateColor returns true.
        if (colorView.initialized) {
            for (info in colorView.lookupInfos.values) {
                if (info.number == colorView.currentNumber) info.color = color
            }
            if (colorView.colorFiller.updateColor(color, resume)) {
                colorView.modified = true
                colorView.invalidate()
            }
        }
    }

    fun updateTexture(texture: Bitmap?, textureColor: Int) {
        if (colorView.initialized) {
            colorView.colorFiller.updateTexture(texture, textureColor)
            colorView.invalidate()
        }
    }

    /** The listener is told of every zoom and pan. */
    fun addGestureListener(listener: app.paint.MatrixChangeListener) {
        colorView.gestureDetector.listeners.add(listener)
    }

    /**
     * Loads the painting from an image source (the first coloring screen's loader): the region
     * table, index bitmap, hint texture and art are read in the calling thread as loadPainting
     * reads them; the view is set up on the UI thread, then onReady runs there.
     */
    fun init(activity: com.ixtafen.colorbynumber.ColorByNumberActivity, source: ImageSource, onReady: () -> Unit) {
        // Builds local maps rather than touching the regions field, so regions keeps what
        // loadPainting left.
        val lookups = LinkedHashMap<Int, app.paint.LookupInfo>()
        val zeroRegions = LinkedHashSet<Int>()
        var viewSize = app.animation.FloatSize(0f, 0f)
        var indexSize = app.animation.FloatSize(0f, 0f)
        val matrix = Matrix()
        var minLevel = 4f
        var scale = 1f
        // The table has the same format as in loadPainting; the !! throws when the source has no
        // stream.
        source.openCompressedStream()!!.bufferedReader().useLines { lines ->
            var c = 1
            val colorMap = LinkedHashMap<Int, Int>()
            lines.forEachIndexed { i, line ->
                val temp = line.split(",")
                if (i == 0) {
                    viewSize = app.animation.FloatSize(temp[4].toFloat(), temp[5].toFloat())
                    indexSize = app.animation.FloatSize(temp[2].toFloat(), temp[3].toFloat())
                    source.getMaxSize()?.toFloat()?.let { maxSize ->
                        if (maxSize < indexSize.width) {
                            scale = maxSize / indexSize.width
                            indexSize = app.animation.FloatSize(maxSize, maxSize * (indexSize.height / indexSize.width))
                        }
                    }
                    val viewScale = indexSize.width / temp[0].toFloat()
                    matrix.postScale(viewScale, viewScale)
                    // There is no hidden-artwork check here: any seventh header field sets the
                    // level.
                    if (temp.size > 6) minLevel = temp[6].toFloat()
                } else {
                    val level = temp[4].toFloat()
                    // The key is built before the level test because both branches need it.
                    val key = (temp[0] + "00").toInt(16)
                    if (level > minLevel) {
                        val color = temp[1].toInt(16) or 0xFF000000.toInt()
                        val point = floatArrayOf(temp[2].toFloat(), temp[3].toFloat())
                        matrix.mapPoints(point)
                        val r = IntArray(4) { temp[5 + it].toInt() }
                        lookups[key] = app.paint.LookupInfo(point[0], point[1], level, color, colorMap.getOrPut(color) { c++ },
                            Rect(r[0], r[1], r[2] + r[0], r[3] + r[1]))
                    } else {
                        zeroRegions.add(key)
                    }
                }
            }
        }
        defaultColors = lookups.values.map { it.color }.toSet().toList()
        val width = indexSize.width.toInt()
        val indexBitmap = source.openIndexStream()!!.use { stream ->
            decodeBitmap(context, stream).let { if (width < it.width) Bitmap.createScaledBitmap(it, width, (width * indexSize.height / indexSize.width).toInt(), false) else it }
        }
        val colorBmp = Bitmap.createBitmap(indexBitmap.width, indexBitmap.height, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
        }
        val overlay = source.getExtraStream()?.use { stream ->
            decodeBitmap(context, stream).let { if (width < it.width) Bitmap.createScaledBitmap(it, width, (width * indexSize.height / indexSize.width).toInt(), true) else it }
        }
        // The saved fill order marks its regions filled, as loadPainting does with the record's.
        val operateOrder = source.getOperateOrder()
        // A saved key that is missing from lookups throws on the !!.
        operateOrder?.forEach { lookups[it]!!.fill = true }
        val fillCount = operateOrder?.size ?: 0
        // The source's background colour takes the argument slot that loadPainting fills with the
        // tint, and no colour replacement applies.
        val colorFiller = ColorFiller(context, indexBitmap, colorBmp, lookups, source.loadTexture(), source.getBackgroundColor(), fillCount > 0, false, overlay, emptyMap())
        val outline = source.openArtStream()!!.use { com.pixplicity.sharp.Sharp.loadInputStream(it).getDrawable() }
        if (zeroRegions.isNotEmpty()) colorFiller.zeroRegions = zeroRegions
        if (disposed.get()) {
            colorFiller.release()
            indexBitmap.recycle()
            colorBmp.recycle()
            return
        }
        colorView.animateFill = true
        colorView.longPressPickEnable = true
        // inited is set only after setup, so a destroy before this block sets disposed, and the
        // block then recycles instead; onReady runs only after a completed setup.
        post {
            if (disposed.get()) {
                colorFiller.release()
                indexBitmap.recycle()
                colorBmp.recycle()
                return@post
            }
            ColorView.setupColorView(colorView, outline, colorFiller, fillCount, indexSize, viewSize, operateOrder, scale)
            inited = true
            onReady()
        }
    }
}
