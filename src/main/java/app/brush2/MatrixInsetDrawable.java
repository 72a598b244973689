/*
 * InsetDrawable that draws its content through an extra Matrix applied to the canvas.
 */
package app.brush2;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class MatrixInsetDrawable extends InsetDrawable {
    public Matrix matrix;

    @Override
    public final void draw(Canvas canvas) {
        // Saving first and restoring to that count undoes the concat, so later drawing on the same
        // canvas is not transformed.
        int saveCount = canvas.save();
        canvas.concat(this.matrix);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public MatrixInsetDrawable(Drawable drawable, int inset) {
        super(drawable, inset);
    }
}
