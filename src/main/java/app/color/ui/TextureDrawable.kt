/*
 * Paints a bitmap texture either as a circle across the width of the bounds or over the whole
 * canvas. The texture constructor builds a repeating shader with a fixed multiply tint and draws
 * circles. The empty constructor fills the whole canvas and leaves paint for the caller to set
 * before drawing.
 */
package app.color.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.graphics.drawable.Drawable

class TextureDrawable : Drawable {
    // 0 draws the texture as a circle, anything else fills the whole canvas
    private val kind: Int
    @JvmField
    var paint: Paint? = null

    constructor() : super() {
        kind = 1
    }

    constructor(texture: Bitmap) : super() {
        kind = 0
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            colorFilter = PorterDuffColorFilter(Color.parseColor("#D8D8D8"), PorterDuff.Mode.MULTIPLY)
        }
    }

    override fun draw(canvas: Canvas) {
        when (kind) {
            // The radius is half the bounds width, so in non-square bounds the circle is sized by
            // width alone.
            0 -> canvas.drawCircle(bounds.centerX().toFloat(), bounds.centerY().toFloat(), bounds.width() / 2.0f, paint!!)
            else -> canvas.drawPaint(paint!!)
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(filter: ColorFilter?) {
    }

    /**
     * Only the full-canvas form reports opaque; the circle leaves its corners uncovered.
     */
    override fun getOpacity(): Int = if (kind == 0) PixelFormat.TRANSLUCENT else PixelFormat.OPAQUE

    companion object {
        @JvmField
        var shader: BitmapShader? = null
    }
}
