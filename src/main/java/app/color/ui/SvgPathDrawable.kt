/*
 * Draws a shape from path strings stored in the asset paths.txt. The first path is filled with a
 * tiled bitmap tinted by the given colour, and then every path is stroked in black. All drawing
 * goes through transform, which onBoundsChange fits to the new bounds through a zoom controller
 * and MatrixSetter.
 */
package app.color.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import app.paint.ZoomPanController
import com.pixplicity.sharp.Sharp

class SvgPathDrawable(
    private val context: Context,
    fill: Bitmap,
    color: Int
) : Drawable() {
    val fillPaint: Paint
    private val strokePaint: Paint

    private val paths = ArrayList<Path>()
    internal val transform = Matrix()

    init {
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // MULTIPLY tints the repeated bitmap with color, so light texture areas take the
            // colour and dark areas stay dark.
            shader = BitmapShader(fill, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
        }
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.color = Color.BLACK
            strokeWidth = 12f
            strokeCap = Paint.Cap.ROUND
        }
        // Each line is parsed as one path; the asset needs at least one line, because draw reads
        // paths[0].
        context.assets.open("paths.txt").use { stream ->
            stream.bufferedReader().readLines().forEach {
                paths += Sharp.loadPath(it)
            }
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(transform)
        // The inner save limits the clip to the fill, so the strokes drawn after restore are not
        // clipped.
        canvas.save()
        canvas.clipPath(paths[0])
        canvas.drawPaint(fillPaint)
        canvas.restore()
        paths.forEach { canvas.drawPath(it, strokePaint) }
        canvas.restore()
    }

    override fun setAlpha(i: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // A new controller is built on each bounds change; its matrix reaches transform through
        // MatrixSetter kind 0.
        val zoomPanController = ZoomPanController(context, MatrixSetter(this, 0), null)
        zoomPanController.viewWidth = bounds.width()
        zoomPanController.viewHeight = bounds.height()
        zoomPanController.imageWidth = 586
        zoomPanController.imageHeight = 349
        zoomPanController.resetMatrix()
    }
}
