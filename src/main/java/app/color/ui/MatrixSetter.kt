/*
 * Copies each reported matrix into its target: the transform of an SvgPathDrawable for kind 0,
 * otherwise a plain Matrix; isUnderWay is ignored.
 */
package app.color.ui

import android.graphics.Matrix
import app.paint.MatrixChangeListener

class MatrixSetter(private val target: Any, private val kind: Int) : MatrixChangeListener {
    override fun applyMatrix(value: Matrix, isUnderWay: Boolean) {
        when (kind) {
            0 -> (target as SvgPathDrawable).transform.set(value)
            else -> (target as Matrix).set(value)
        }
    }
}
