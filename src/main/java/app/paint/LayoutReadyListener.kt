/*
 * Runs once after layout: copies the ColorView size and the image size into its gesture detector,
 * resets its matrix, then unregisters itself.
 */
package app.paint

import android.view.View
import android.view.ViewTreeObserver
import app.animation.FloatSize
import com.ixtafen.nopaint.ColorView

/**
 * 布局就绪监听器：ColorView 完成布局后，设置视图与图片尺寸并重置缩放矩阵，
 * 随后移除自身。
 */
class LayoutReadyListener(
    private val view: View,
    private val observer: ViewTreeObserver,
    private val colorView: ColorView,
    private val bounds: FloatSize,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val gesture = colorView.gestureDetector
        val viewWidth: Int = colorView.width
        val viewHeight: Int = colorView.height
        gesture.viewWidth = viewWidth
        gesture.viewHeight = viewHeight
        gesture.imageWidth = bounds.width.toInt()
        gesture.imageHeight = bounds.height.toInt()
        gesture.resetMatrix()

        // A ViewTreeObserver that is no longer alive throws when used, so removal falls back to
        // the view's current observer.
        if (observer.isAlive) {
            observer.removeGlobalOnLayoutListener(this)
        } else {
            view.viewTreeObserver.removeGlobalOnLayoutListener(this)
        }
    }
}
