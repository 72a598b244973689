/*
 * Image view that draws an outline drawable in one of two ways. In software mode the drawable is
 * the image itself; in hardware mode the image is cleared and onDraw paints a bitmap rendered once
 * from the drawable through the image matrix. It also keeps its own matrix, returned by getMatrix.
 */
package com.ixtafen.color.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.brush2.MatrixInsetDrawable;

public class OutlineOverlay extends AppCompatImageView {
    public MatrixInsetDrawable drawable;
    public boolean coverEnabled;
    public Bitmap cover;
    public final Matrix matrix = new Matrix();
    public static final int DEFAULT_STATE = 0;
    /** The catalogue loaders read each picture's hasSvg flag while this is on. */
    public static final boolean ENABLE = true;
    public boolean overlayVisible;
    public int width;
    public boolean hardwareAccel = false;
    public int height;

    public OutlineOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * width, height and drawable must be set before the first call; the bitmap is built once and
     * reused, so later changes to them are not reflected.
     */
    public Bitmap getCover() {
        if (cover == null) {
            cover = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            {
                Canvas canvas = new Canvas(cover);
                drawable.draw(canvas);
                // Detaches the bitmap from the canvas once drawing is done.
                canvas.setBitmap(null);
            }
        }

        return cover;
    }

    @Override
    public Matrix getMatrix() {
        // Returns this view's own matrix instead of the view's transformation matrix.
        return matrix;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws only when the overlay is visible and hardware mode is on.
        if (overlayVisible && coverEnabled)
            canvas.drawBitmap(getCover(), getImageMatrix(), null);
    }

    public final void setHardwareAccel(boolean enabled) {
        hardwareAccel = enabled;
        coverEnabled = enabled;
        setImageDrawable(enabled ? null : drawable);
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    public void setMatrix(Matrix matrix) {
        // Copies the values, so the caller can change its matrix afterwards.
        this.matrix.set(matrix);
    }

}
