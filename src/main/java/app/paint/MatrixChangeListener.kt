package app.paint

import android.graphics.Matrix

/** Told of each new pan/zoom matrix that ZoomPanController computes. */
interface MatrixChangeListener {
    fun applyMatrix(matrix: Matrix, forceDispatch: Boolean)
}
