/*
 * Draws each animated radius as a circle of fillPaint around the tap point on the bitmap canvas,
 * then refreshes the view, so the fill spreads outward.
 */
package app.paint

import android.animation.ValueAnimator
import com.ixtafen.nopaint.ColorView

class FillCircleListener(
    private val view: ColorView,
    private val centerX: Float,
    private val centerY: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val radius = animator.animatedValue as Float
        val canvas = view.bitmapCanvas
        val paint = view.fillPaint
        canvas.drawCircle(centerX, centerY, radius, paint)
        ColorView.refreshViews(view, 2)
    }
}
