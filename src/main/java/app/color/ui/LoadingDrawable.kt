/*
 * Draws an orange progress bar with a rounded left end and a square right end, and strokes a white
 * path over its left part. onBoundsChange works out the arc geometry and perimeter from the
 * bounds, then runs any start() that came before the bounds were known. start() runs a 20-second
 * animator that hands each frame to AnimationUpdateListener. stop() clears the path and redraws.
 */
package app.color.ui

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
import app.indicator.AnimationUpdateListener

/**
 * Loading drawable: an orange rounded bar with a white path stroked over it. This drawable has no intrinsic size.
 */
class LoadingDrawable : Drawable(), Animatable {
    val cornerRadius = 24f * Resources.getSystem().displayMetrics.density
    val strokeWidth = 4f * Resources.getSystem().displayMetrics.density
    val rect = RectF()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = this@LoadingDrawable.strokeWidth
    }
    val lightColor = Color.parseColor("#ffa435")
    val darkColor = Color.parseColor("#ff8635")
    val path = Path()
    var offsetX = 0f
    var running = false
    var pendingStart = false
    /**
     * These start at 1 and get their real values in onBoundsChange.
     */
    var perimeter = 1f
    var innerRadius = 1f
    var arcLength = 1f
    val arcBounds = RectF()
    val insetBounds = RectF()

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        paint.color = darkColor
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        // The plain rect shifted right by offsetX covers the right-hand rounded corners, which
        // squares that end.
        rect.offset(offsetX, 0f)
        canvas.drawRect(rect, paint)
        rect.offset(-offsetX, 0f)
        rect.inset(strokeWidth, strokeWidth)
        paint.color = lightColor
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        canvas.drawPath(path, paint)
        paint.style = Paint.Style.FILL
        paint.color = lightColor
        // This last light rect also hides any part of the path to the right of the inner left edge
        // plus offsetX.
        rect.offset(offsetX, 0f)
        canvas.drawRect(rect, paint)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // For a bar 250 pixels wide, offsetX is 100.
        offsetX = bounds.width() / 2.5f
        path.reset()
        insetBounds.set(bounds)
        insetBounds.inset(strokeWidth / 2f, strokeWidth / 2f)
        arcBounds.set(insetBounds.left, insetBounds.top, insetBounds.left + insetBounds.height(), insetBounds.top + insetBounds.height())
        // For bounds 0,0,200,40 at density 1: insetBounds is 2,2,198,38, arcBounds is the 36-pixel
        // square at its left, innerRadius is 200 − 20 = 180, arcLength is 18π ≈ 56.5 and perimeter
        // is ≈ 416.5.
        innerRadius = bounds.width() - (insetBounds.left + arcBounds.height() / 2f)
        // This is half the circumference of the circle inscribed in arcBounds.
        arcLength = arcBounds.width() / 2f * Math.PI.toFloat()
        perimeter = arcLength + 2f * innerRadius
        if (pendingStart) {
            pendingStart = false
            start()
        }
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun start() {
        // Without bounds the geometry is not ready, so the start is deferred to onBoundsChange.
        if (arcBounds.isEmpty) {
            pendingStart = true
            return
        }
        running = true
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 20000L
        animator.addUpdateListener(AnimationUpdateListener(this, 2))
        animator.addListener(EmptyAnimatorListener())
        animator.start()
    }

    override fun stop() {
        running = false
        path.reset()
        invalidateSelf()
    }
}
