/*
 * Per frame of a ValueAnimator, does one of two jobs picked by mode. Mode 0 interpolates ColorView
 * matrix values and applies them to its gesture detector, as MatrixAnimationListener does. Any
 * other mode treats target as an AppBarLayout and applies an Int computed from the animated value
 * and tint to shape and, when its condition holds, to appBarLayout.y. The untyped constructor
 * arguments are cast per mode, so a mismatch throws ClassCastException.
 */
package app.paint

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Matrix
import com.ixtafen.nopaint.ColorView
import com.google.android.material.appbar.AppBarLayout

class SwitchUpdateListener(
    private val target: Any,
    private val tint: Any,
    private val shape: Any,
    private val owner: Any,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                // In this mode target is the array written, tint holds the start values and shape
                // the end values.
                val matrixValues = target as FloatArray
                val targetScaleValues = shape as FloatArray
                val initialValues = tint as FloatArray
                val colorView = owner as ColorView
                val fraction = animator.animatedFraction
                val scale = initialValues[0] + (targetScaleValues[0] - initialValues[0]) * fraction
                matrixValues[0] = scale
                matrixValues[4] = scale
                matrixValues[2] = initialValues[2] +
                    (targetScaleValues[2] - initialValues[2]) * fraction
                matrixValues[5] = initialValues[5] +
                    (targetScaleValues[5] - initialValues[5]) * fraction
                // A fresh Matrix per frame; its values are copied into the detector before
                // clampMatrix runs.
                val matrix = Matrix()
                matrix.setValues(matrixValues)
                val gesture = colorView.gestureDetector
                matrix.getValues(gesture.matrixValues)
                gesture.scale = gesture.matrixValues[0]
                gesture.matrix.set(matrix)
                gesture.clampMatrix()
            }

            else -> {
                val appBarLayout = target as AppBarLayout
                // Reads animatedValue, not animatedFraction, so the animator must produce Float
                // values.
                val progress = animator.animatedValue as Float
                val blendedColor = w3.a_2.f(
                    progress,
                    appBarLayout.x,
                    (tint as ColorStateList).defaultColor,
                )
                val statusBarColor = ColorStateList.valueOf(blendedColor)
                val shapeDrawable = shape as K3.j_2
                shapeDrawable.p(statusBarColor)

                // appBarLayout.y is tinted only when both y and z are set and z equals owner.
                if (appBarLayout.y != null &&
                    appBarLayout.z != null &&
                    appBarLayout.z == owner
                ) {
                    appBarLayout.y.setTint(blendedColor)
                }

                if (appBarLayout.s.isNotEmpty()) {
                    for (listener in appBarLayout.s) {
                        B0.d.l(listener)
                        if (shapeDrawable.c_3.d != null) {
                            throw NullPointerException()
                        }
                    }
                }

                if (appBarLayout.t.isNotEmpty()) {
                    val iterator = appBarLayout.t.iterator()
                    if (iterator.hasNext()) {
                        B0.d.l(iterator.next())
                        throw NullPointerException()
                    }
                }
            }
        }
    }
}
