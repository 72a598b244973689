/*
 * Wraps an optional Drawable so that it draws through a fixed Matrix, forwarding state, bounds,
 * tint, alpha and hotspot calls to it. When the wrapped drawable is null, getters fall back to
 * defaults and setters do nothing. Callback requests coming from the wrapped drawable are re-sent
 * to this wrapper's own callback with the wrapper as source, so the host treats the pair as one
 * drawable.
 */
package app.paint

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * 带矩阵变换的 Drawable 代理：包装一个 Drawable，在绘制时施加给定的变换矩阵。
 */
class MatrixDrawable(
    private val matrixDrawable: Drawable?,
    private val matrix: Matrix,
) : Drawable(), Drawable.Callback {
    private var mutated = false

    override fun draw(canvas: Canvas) {
        if (matrixDrawable != null) {
            // Saving and restoring to the count keeps the matrix from leaking into later drawing
            // on the same canvas.
            val saveCount = canvas.save()
            canvas.concat(matrix)
            matrixDrawable.draw(canvas)
            canvas.restoreToCount(saveCount)
        }
    }

    override fun getAlpha(): Int {
        return if (matrixDrawable != null) {
            matrixDrawable.alpha
        } else {
            // Without a wrapped drawable the alpha reads as fully opaque.
            0xFF
        }
    }

    override fun getChangingConfigurations(): Int {
        return super.getChangingConfigurations() or
                (matrixDrawable?.changingConfigurations ?: 0)
    }

    /**
     * Returning null means the wrapper offers no ConstantState to create copies from.
     */
    override fun getConstantState(): ConstantState? {
        return null
    }

    /**
     * -1 is the Drawable convention for having no intrinsic size.
     */
    override fun getIntrinsicHeight(): Int {
        return if (matrixDrawable != null) {
            matrixDrawable.intrinsicHeight
        } else {
            -1
        }
    }

    override fun getIntrinsicWidth(): Int {
        return if (matrixDrawable != null) {
            matrixDrawable.intrinsicWidth
        } else {
            -1
        }
    }

    override fun getOpacity(): Int {
        return if (matrixDrawable != null) {
            matrixDrawable.opacity
        } else {
            // An absent drawable draws nothing, hence transparent.
            PixelFormat.TRANSPARENT
        }
    }

    override fun getOutline(outline: Outline) {
        if (matrixDrawable != null) {
            matrixDrawable.getOutline(outline)
        } else {
            super.getOutline(outline)
        }
    }

    override fun getPadding(padding: Rect): Boolean {
        if (matrixDrawable != null && matrixDrawable.getPadding(padding)) {
            return true
        }
        return false
    }

    override fun invalidateDrawable(who: Drawable) {
        val cb = callback
        if (cb != null) {
            // Passes this instead of who so invalidation targets the wrapper.
            cb.invalidateDrawable(this)
        }
    }

    override fun isStateful(): Boolean {
        if (matrixDrawable != null && matrixDrawable.isStateful) {
            return true
        }
        return false
    }

    override fun mutate(): Drawable {
        // The mutated flag and the super.mutate() == this check make the wrapped drawable mutate
        // at most once.
        if (!mutated && super.mutate() == this) {
            matrixDrawable?.mutate()
            mutated = true
        }
        return this
    }

    override fun onBoundsChange(bounds: Rect) {
        // The wrapped drawable gets the same bounds; the matrix is applied on top when drawing.
        matrixDrawable?.bounds = bounds
    }

    override fun onLevelChange(level: Int): Boolean {
        if (matrixDrawable != null && matrixDrawable.setLevel(level)) {
            return true
        }
        return false
    }

    override fun onStateChange(state: IntArray): Boolean {
        if (matrixDrawable != null && matrixDrawable.isStateful) {
            val result = matrixDrawable.setState(state)
            if (result) {
                // A state change that alters the wrapped drawable pushes the current bounds to it
                // again.
                val bounds = bounds
                onBoundsChange(bounds)
            }
            return result
        }
        return false
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
        var cb = callback
        if (cb != null) {
            // Scheduling is forwarded with the wrapper as the source drawable.
            cb.scheduleDrawable(this, what, time)
        }
    }

    override fun setAlpha(alpha: Int) {
        matrixDrawable?.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        matrixDrawable?.colorFilter = cf
    }

    override fun setHotspot(x: Float, y: Float) {
        matrixDrawable?.setHotspot(x, y)
    }

    override fun setHotspotBounds(left: Int, top: Int, right: Int, bottom: Int) {
        matrixDrawable?.setHotspotBounds(left, top, right, bottom)
    }

    override fun setTintList(tint: ColorStateList?) {
        matrixDrawable?.setTintList(tint)
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        matrixDrawable?.setTintMode(tintMode!!)
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // Reports a change if either this wrapper or the wrapped drawable changed visibility.
        var handled = super.setVisible(visible, restart)
        if (matrixDrawable != null && matrixDrawable.setVisible(visible, restart)) {
            handled = true
        }
        return handled
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        var cb = callback
        if (cb != null) {
            cb.unscheduleDrawable(this, what)
        }
    }

    companion object {
        init {
            Paint().setColor(-0x1)
        }
    }
}
