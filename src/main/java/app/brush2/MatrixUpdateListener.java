/*
 * Forwards matrix changes to the paint board and keeps the tint view in step. Each change sets the
 * board's matrix, clears the tint view's pending fills when asked to, and sets its enabledFlagN0.
 */
package app.brush2;

import android.graphics.Matrix;

import app.brush.MatrixListener;
import com.ixtafen.color.color.TintView;
import com.ixtafen.paintboard.PaintBoard;

public final class MatrixUpdateListener implements MatrixListener {
    public final TintView tintView;
    public final PaintBoard paintBoard;

    public MatrixUpdateListener(TintView tintView, PaintBoard paintBoard) {
        this.tintView = tintView;
        this.paintBoard = paintBoard;
    }

    @Override
    public final void onMatrixChanged(Matrix matrix, boolean clearPending) {
        TintView view = this.tintView;
        PaintBoard board = this.paintBoard;
        float size = TintView.cursorSize;
        view.getClass();
        board.setMatrix(matrix);
        // Pending fills are cleared only when requested and some exist.
        if (clearPending && view.pendingFills != null) {
            view.clearPending();
        }

        // Set after every matrix change, whether or not pending fills were cleared.
        view.enabledFlagN0 = true;
    }
}
