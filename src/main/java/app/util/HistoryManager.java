package app.util;

import android.graphics.Matrix;

import app.brush.MatrixListener;

/**
 * Receives the matrix a ZoomPanController fits a picture with (kind tells the preview, the SVG
 * cover and the wallpaper apart) and keeps it in the matrix the caller then draws with.
 */
public final class HistoryManager implements MatrixListener {
    public final Matrix matrix;
    public final int kind;

    public HistoryManager(Matrix matrix, int kind) {
        this.matrix = matrix;
        this.kind = kind;
    }

    @Override
    public void onMatrixChanged(Matrix changed, boolean userData) {
        matrix.set(changed);
    }
}
