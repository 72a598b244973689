/*
 * Draws a rounded orange badge with a rounded left end and a squared-off right end. While it
 * animates, a white stroke travels over 20 seconds from the right edge along the bottom, around
 * the left semicircle and back along the top. onBoundsChange measures the geometry that updatePath
 * uses, start() drives updatePath from an animator and invalidates on each frame, and stop()
 * clears the stroke.
 */
package com.ixtafen.colorbynumber

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

class AdHintDrawable: Drawable(), Animatable {

    /**
     * Corner radius and border width scale with screen density, so on a density-2 screen they are
     * 48 px and 8 px.
     */
    private var radius = Resources.getSystem().displayMetrics.density * 24f
    private var inset = Resources.getSystem().displayMetrics.density * 4f
    private var offset = 0f

    private var rect = RectF()

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        // The white stroke is as thick as the border.
        it.strokeWidth = inset
    }
    private val strokeColor = Color.parseColor("#ffa435")
    private val solidColor = Color.parseColor("#ff8635")


    private val path = Path()
    private var totalLength = 1f
    private var lineLength = 1f
    /**
     * arcLength starts at 1 so the division in updatePath stays defined before bounds are
     * measured.
     */
    private var arcLength = 1f
    private val circleRect = RectF()
    private val tempRect = RectF()
    private fun updatePath(fraction: Float) {
        path.reset()
        val r = tempRect
        // Distance along the route, split into a bottom line, the left semicircle and a top line.
        // For 200x48 px bounds at density 2: lineLength is 176, arcLength is about 62.8 and the
        // total is about 414.8. Fraction 0.5 gives 207.4, which lands in the arc phase with half
        // the arc, 90 degrees, drawn.
        val length = fraction * totalLength
        when {
            length < lineLength -> {
                path.moveTo(bounds.width().toFloat(), r.bottom)
                // Adding lineLength - length puts x at the right edge when length is 0, and the
                // line then grows leftward to the circle centre.
                path.lineTo(r.left + circleRect.height() / 2 - (length - lineLength), r.bottom)
            }
            length < lineLength + arcLength -> {
                path.moveTo(bounds.width().toFloat(), r.bottom)
                path.lineTo(r.left + circleRect.height() / 2, r.bottom)
                val lengthAngle = (length - lineLength) / arcLength
                // Starting at 90 degrees (bottom) with a positive sweep turns around the left end
                // towards the top.
                path.addArc(circleRect, 90f, 180f * lengthAngle)
            }
            else -> {
                path.moveTo(bounds.width().toFloat(), r.bottom)
                path.lineTo(r.left + circleRect.height() / 2, r.bottom)
                path.addArc(circleRect, 90f, 180f)

                // The top line grows rightward from the circle centre by whatever distance is left
                // after the arc.
                val x = r.left + circleRect.width() / 2 + (length - (lineLength + arcLength))
                path.lineTo(x, r.top)
            }
        }
    }

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        paint.color = solidColor
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(rect,radius, radius, paint)
        // Shifting right and filling a plain rect squares off the right corners, so only the left
        // end stays rounded.
        rect.offset(offset, 0f)
        canvas.drawRect(rect, paint)

        rect.offset(-offset, 0f)
        rect.inset(inset, inset)
        paint.color = strokeColor
        canvas.drawRoundRect(rect,radius, radius, paint)

        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        canvas.drawPath(path, paint)

        paint.style = Paint.Style.FILL
        paint.color = strokeColor
        // This fill paints over the white stroke right of the shifted inner rect's left edge, so
        // the stroke shows only near the left end.
        rect.offset(offset, 0f)
        canvas.drawRect(rect, paint)

    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    private var start = false
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // For a 200 px wide badge the shift is 80 px.
        offset = (bounds.width().toFloat() / 2.5f)
        path.reset()
        tempRect.set(bounds)
        tempRect.inset(inset / 2f, inset / 2f)
        // circleRect is the square at the left end of the stroke rect; the arc follows its
        // inscribed circle.
        circleRect.set(tempRect.left, tempRect.top, tempRect.left + tempRect.height(), tempRect.top + tempRect.height())

        // lineLength runs from the circle centre to the right edge. totalLength counts it twice,
        // once for the bottom line and once for the top line.
        lineLength = bounds.width() - (tempRect.left + circleRect.height() / 2f)
        arcLength = 3.1415927f * (circleRect.width() / 2f)
        totalLength = lineLength * 2f + arcLength
        // Resumes a start() that was called before bounds were set.
        if (start) {
            start = false
            start()
        }
    }

    private var running = false
    private var animator: ValueAnimator? = null
    override fun start() {
        // bounds not laid out yet: start once they are
        if (circleRect.isEmpty) {
            start = true
            return
        }
        running = true
        // The fraction runs from 0 to 1 over 20 seconds, and each update rebuilds the path.
        val animator = ObjectAnimator.ofFloat(0f, 1f).also { it.duration = 20000 }
        animator.addUpdateListener {
            updatePath(it.animatedFraction)
            invalidateSelf()
        }
        animator.addListener(object: AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
            }
        })
        animator.start()
        this.animator = animator
    }

    override fun stop() {
        running = false
        animator?.cancel()
        animator = null
        // Clearing the path removes the stroke at the next draw.
        path.reset()
        invalidateSelf()
    }

    override fun isRunning(): Boolean {
        return running
    }
}
