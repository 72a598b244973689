/*
 * Draws five palette swatches as circles, three on a top row and two offset below. Each is filled
 * with a solid colour, a linear or radial gradient, or a texture drawable clipped to the circle.
 * The three setters rewrite the parallel arrays startColors, endColors, types and drawables for
 * all five slots and then invalidate, and onDraw reads them back slot by slot. While locked,
 * everything is drawn at alpha 128 with a lock bitmap centred on top.
 */
package com.ixtafen.color.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import app.brush2.ColorItem
import com.inapp.incolor.R

class PalletView(
        context: Context,
        attrs: AttributeSet?)
    : View(context, attrs) {
    private val startColors = IntArray(5)
    private val endColors = IntArray(5)
    /**
     * Type 1 means solid colour, so every slot starts as colour 0, which onDraw renders as a white
     * disc with a grey ring.
     */
    private val types = IntArray(5) { 1 }
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val strokeColor: Int = getResources().getColor(R.color.gray_78)
    private val clipPath = Path()
    /**
     * Prefilled with five nulls because the setters replace entries by index, which needs them to
     * exist.
     */
    private val drawables = ArrayList<Drawable?>(5).apply {
        for (i in 0..4) {
            add(null)
        }
    }
    private var locked = true
    private val lockIcon: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.play_details_img_unlock_ad)
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // All sizes scale from the view height. With height 100, unit is 18, dx2 14.4, dy2 10.08
        // and dx 15.84, so the top row sits at y 28.08 and the lower row at y 71.28.
        val unit = height * 0.18f
        val dx2 = unit * 0.8f
        val dy2 = dx2 * 0.7f
        val dx = dx2 * 1.1f
        var dy = unit + dy2
        val alpha = if (locked) 128 else 255
        paint.setAlpha(alpha)
        for (i in 0..4) {
            // first three circles on the top row, the other two on the row below
            val x: Float
            if (i < 3) {
                // Centres step by two radii plus dx2. For height 100, the top row lands at x
                // 33.84, 84.24 and 134.64.
                x = (unit * 2f + dx2) * i + unit + dx
            } else {
                // The lower row is shifted right by 1.2 unit from the top row. For height 100, its
                // circles sit at x 55.44 and 105.84.
                x = (unit * 2f + dx2) * (i - 3) + unit * 2.2f + dx
                dy = unit * 3.4f + dy2
            }
            // type 2: linear gradient, 3: radial gradient, 5: texture, anything else: solid color
            val setting: Shader?
            if (types[i] == 2) {
                setting = LinearGradient(x - unit, dy - unit,
                        x + unit, dy + unit,
                        startColors[i], endColors[i], Shader.TileMode.CLAMP)
            } else if (types[i] == 3) {
                setting = RadialGradient(x + unit * 0.2f, dy - unit * 0.3f, unit,
                        startColors[i], endColors[i], Shader.TileMode.CLAMP)
            } else if (types[i] == 5) {
                val drawable = drawables[i]
                if (drawable != null) {
                    drawable.alpha = alpha
                    // The drawable spans the whole view, and only the part inside the circle
                    // survives the clip. Save and restoreToCount keep the clip from affecting
                    // later slots.
                    drawable.setBounds(0, 0, width, height)
                    run {
                        clipPath.reset()
                        clipPath.addCircle(x, dy, unit, Path.Direction.CW)
                        val count = canvas.save()
                        try {
                            canvas.clipPath(clipPath)
                            drawable.draw(canvas)
                        } finally {
                            canvas.restoreToCount(count)
                        }
                    }
                }
                // A texture slot with no drawable draws nothing.
                continue
            } else {
                setting = null
            }
            if (setting != null) {
                paint.setStyle(Paint.Style.FILL)
                paint.setShader(setting)
                paint.setAlpha(alpha)
                canvas.drawCircle(x, dy, unit, paint)
                paint.setShader(null)
            } else {
                var color = startColors[i]
                // Colour 0 and white both become a white disc with a grey ring that is 0.1 unit
                // wide.
                val noColor = color == 0 || color == Color.WHITE
                if (noColor) {
                    color = Color.WHITE
                }
                paint.setStyle(Paint.Style.FILL)
                paint.setShader(null)
                paint.setColor(color)
                paint.setAlpha(alpha)
                canvas.drawCircle(x, dy, unit, paint)
                if (noColor) {
                    paint.setStyle(Paint.Style.STROKE)
                    paint.setStrokeWidth(unit * 0.1f)
                    paint.setShader(null)
                    paint.setColor(strokeColor)
                    paint.setAlpha(alpha)
                    canvas.drawCircle(x, dy, unit, paint)
                }
            }
        }
        if (locked) {
            val bitmap = lockIcon
            canvas.drawBitmap(bitmap, (width - bitmap.width) / 2.0F, (height - bitmap.height) / 2.0F, null)
        }
    }

    fun setColors(colors: IntArray) {
        for (i in startColors.indices) {
            // Slots beyond the given array become 0, which draws as the empty white circle.
            startColors[i] = if (i < colors.size) colors[i] else 0
            endColors[i] = 0
            types[i] = 1
            drawables[i] = null
        }
        invalidate()
    }

    fun setColors(items: Array<ColorItem?>) {
        for (i in startColors.indices) {
            val item = items.getOrNull(i)
            if (item == null) {
                startColors[i] = 0
                endColors[i] = 0
                types[i] = 1
                drawables[i] = null
            } else {
                startColors[i] = item.color1
                endColors[i] = item.color2
                types[i] = item.type
                var drawable: Drawable? = null
                // For type 5, the item's color1 is a drawable resource id. If loading it throws,
                // the slot keeps a null drawable and is left blank.
                if (types[i] == 5 && item.color1 != 0) {
                    try {
                        drawable = context.getDrawable(item.color1)
                    } catch (e: Exception) {
                        // ignore this
                    }
                }
                drawables[i] = drawable
            }
        }
        invalidate()
    }

    fun setLock(lock: Boolean) {
        // Skips the redraw when the lock state is unchanged.
        if (locked == lock) {
            return
        }
        locked = lock
        invalidate()
    }

    fun setTexture(textures: IntArray) {
        for (i in startColors.indices) {
            types[i] = 5
            // The resource id is also kept in startColors. An id of 0, a missing entry or a failed
            // load leaves the slot blank, since every slot is now type 5.
            startColors[i] = if (i < textures.size) textures[i] else 0
            endColors[i] = 0
            var drawable: Drawable? = null
            if (i < textures.size && textures[i] != 0) {
                try {
                    drawable = context.getDrawable(textures[i])
                } catch (e: Exception) {
                }
            }
            drawables[i] = drawable
        }
        invalidate()
    }
}
