/*
 * Per animation frame, interpolates scale and translation between two matrix value arrays, writes
 * them into the ColorView gesture detector and clamps its matrix.
 */
package app.paint

import android.animation.ValueAnimator
import android.graphics.Matrix
import com.ixtafen.nopaint.ColorView

class MatrixAnimationListener(
    private val values: FloatArray,
    private val baseValues: FloatArray,
    private val targetValues: FloatArray,
    private val view: ColorView,
) : ValueAnimator.AnimatorUpdateListener {

    private val matrix = Matrix()

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val scale = valueAnimator.animatedFraction
        // Both scale entries take baseValues[0] and targetValues[0], keeping scaling uniform; e.g.
        // 1 to 3 at fraction 0.5 gives 2. Other entries of values are kept.
        values[4] = baseValues[0] + (targetValues[0] - baseValues[0]) * scale
        values[0] = values[4]
        values[2] = baseValues[2] + (targetValues[2] - baseValues[2]) * scale
        values[5] = baseValues[5] + (targetValues[5] - baseValues[5]) * scale
        matrix.setValues(values)
        val gesture = view.gestureDetector
        matrix.getValues(gesture.matrixValues)
        gesture.scale = gesture.matrixValues[0]
        gesture.matrix.set(matrix)
        gesture.clampMatrix()
    }
}
