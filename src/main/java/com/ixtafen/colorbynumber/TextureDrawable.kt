/*
 * Draws a round swatch filled with the tiled bitmap, tinted by multiplying with light grey. The
 * circle is centered in the bounds with radius half the width, so bounds taller than wide leave
 * space above and below, and wider ones make the circle reach past the top and bottom.
 */
package com.ixtafen.colorbynumber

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

class TextureDrawable(bm: Bitmap): Drawable() {
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.shader = BitmapShader(bm, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        paint.colorFilter = PorterDuffColorFilter(Color.parseColor("#D8D8D8"), PorterDuff.Mode.MULTIPLY)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(bounds.centerX().toFloat(), bounds.centerY().toFloat(), bounds.width() / 2f, paint)
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
