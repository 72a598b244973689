/*
 * Starts and finishes one animated fill: start marks the view paused and refreshes it, end paints
 * fillPaint over the whole bitmap canvas, drops the animator, counts the fill and reports
 * progress.
 */
package app.paint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.ixtafen.nopaint.ColorView

class FillAnimationListener(
    private val view: ColorView,
    private val info: LookupInfo,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.paused = true
        ColorView.refreshViews(view, 3)
    }

    override fun onAnimationEnd(animation: Animator) {
        val canvas = view.bitmapCanvas
        val paint = view.fillPaint
        canvas.drawPaint(paint)
        view.animator = null
        view.fillCount = view.fillCount + 1
        val progressListener = view.callback
        if (progressListener != null) {
            // Float division: 3 fills of 10 report 0.3.
            progressListener.onProgress(view.fillCount.toFloat() / view.totalCount)
        }

        // onNumberFilled fires only while dirty is set, then clears it.
        if (view.dirty) {
            view.dirty = false
            val callback = view.callback
            if (callback != null) {
                callback.onNumberFilled(info.number)
            }
        }
        view.ready = false
        view.paused = false
    }
}
