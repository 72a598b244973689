/*
 * Renders a coloring sample: a tiled texture, tinted by multiplying with a chosen color, fills the
 * region of the first SVG path read from assets, and every path is stroked in black on top. A
 * matrix set by a gesture detector transforms both layers, and setTexture and setTextureColor swap
 * the shader or tint and request a redraw.
 */
package com.ixtafen.colorbynumber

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

import com.ixtafen.nopaint.MatrixGestureDetector
import com.pixplicity.sharp.Sharp

class SampleDrawable(
        val context: Context,
        texture: Bitmap,
        color: Int
): Drawable() {

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var sharpPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var paths = arrayListOf<Path>()

    private val matrix = Matrix()

    init {
        // REPEAT in both directions tiles the bitmap, so the fill covers the clip region whatever
        // its size.
        paint.shader = BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        // MULTIPLY scales each texel by the color: a white texel takes the color exactly, a black
        // one stays black.
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
        sharpPaint.style = Paint.Style.STROKE
        sharpPaint.color = Color.BLACK
        sharpPaint.strokeWidth = 12f
        sharpPaint.strokeCap = Paint.Cap.ROUND

        // One SVG path per line in the asset file
        context.assets.open("paths.txt").use { assetStream ->
            assetStream.bufferedReader().readLines().forEach {
                paths.add(Sharp.loadPath(it))
            }
        }
    }

    override fun draw(canvas: Canvas) {
        val outerSave = canvas.save()
        // Concatenated inside the outer save, the matrix applies to the fill and the outlines
        // alike and is undone by restoreToCount.
        canvas.concat(matrix)
        canvas.save()
        // Only the first path bounds the texture fill; paths.txt needs at least one line, since
        // paths[0] throws on an empty list.
        canvas.clipPath(paths[0])
        canvas.drawPaint(paint)
        canvas.restore()
        paths.forEach {
            canvas.drawPath(it, sharpPaint)
        }
        canvas.restoreToCount(outerSave)
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    fun setTexture(texture: Bitmap) {
        paint.shader = BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        invalidateSelf()
    }

    fun setTextureColor(color: Int) {
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        MatrixGestureDetector(context, object : MatrixGestureDetector.Callback {
            override fun onMatrixUpdate(curMatrix: Matrix, isFinal: Boolean) {
                // The reported matrix is copied into this drawable's own instance, which draw
                // reads.
                matrix.set(curMatrix)
            }
        }).init(bounds.width(), bounds.height(), 586, 349)
    }


}
