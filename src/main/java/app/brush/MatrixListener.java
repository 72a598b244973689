package app.brush;

import android.graphics.Matrix;

/**
 * Receives the controller's own Matrix, which later events keep modifying.
 */
public interface MatrixListener {

    /**
     * @param matrix   the new matrix
     * @param userData true if the change came from dragging
     */
    void onMatrixChanged(Matrix matrix, boolean userData);
}
