package app.brush2;

import android.graphics.Matrix;

import com.ixtafen.color.color.OutlineOverlay;
import com.ixtafen.color.create.DrawView;

import app.brush.MatrixListener;

/**
 * Follows a zoom/pan matrix and redraws what it shows: kind 0 the coloring screen's outline
 * overlay, kind 2 the drawing canvas of DrawView (which also keeps the inverse, to map touches
 * back into bitmap space).
 */
public final class OutlineRedrawListener implements MatrixListener {
    public final Object target;
    public final int kind;

    public OutlineRedrawListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onMatrixChanged(Matrix matrix, boolean userData) {
        switch (kind) {
            case 0: {
                OutlineOverlay overlay = (OutlineOverlay) target;
                overlay.setImageMatrix(matrix);
                overlay.invalidate();
                break;
            }
            default: {
                DrawView view = (DrawView) target;
                view.transform.set(matrix);
                matrix.invert(view.inverseMatrix);
                view.invalidate();
                break;
            }
        }
    }
}
