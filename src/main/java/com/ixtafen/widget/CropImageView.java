/*
 * Shows an image that the user can pinch and pan under a dimmed overlay with a clear circle in the
 * middle, and cuts out the part inside. ZoomPanController turns touches into a matrix, and
 * onMatrixChanged applies it as the image matrix. onSizeChanged rebuilds the overlay, sets
 * cropRadius to half the shorter side and fits the drawable to the view, so a drawable must
 * already be set. getCropBitmap snapshots the view without the overlay; getCropBitmap0 redraws the
 * source bitmap into a square with a side of 2 × cropRadius.
 */
package com.ixtafen.widget;

import app.brush.MatrixListener;
import app.brush.ZoomPanController;
import bitmap.BitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView implements MatrixListener {
    public static final int OVERLAY_COLOR = Color.parseColor("#88000000");
    public final ZoomPanController gestureHelper;
    public final Paint clearPaint;
    public final Paint borderPaint;
    public float cropRadius;
    public final boolean circular;
    public Bitmap overlayBitmap;
    public boolean drawOverlay;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circular = true;
        drawOverlay = true;

        setScaleType(ImageView.ScaleType.MATRIX);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(0);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(0xffffffff);
        gestureHelper = new ZoomPanController(context, this);
    }

    public Bitmap getCropBitmap() {
        // buildDrawingCache renders the view through onDraw, so the flag is cleared first to keep
        // the overlay out of the snapshot.
        drawOverlay = false;
        invalidate();
        buildDrawingCache();
        Bitmap bitmap = getDrawingCache();
        boolean isPortrait = bitmap.getWidth() < bitmap.getHeight();
        // Cuts the centred square of the shorter side: a 1080 × 1920 view gives a 1080 square
        // starting at y = 420.
        int size = isPortrait ? bitmap.getWidth() : bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(bitmap,
                isPortrait ? 0 : (getWidth() - size) / 2,
                isPortrait ? (getHeight() - size) / 2 : 0,
                size, size);
        destroyDrawingCache();
        drawOverlay = true;
        invalidate();
        return output;
    }

    public Bitmap getCropBitmap0() {
        // Requires the drawable to be a BitmapDrawable.
        Bitmap originBitmap = ((BitmapDrawable) getDrawable()).getBitmap();

        int radius = (int) (this.cropRadius * 2);
        if (!circular) {
            radius = Math.min(originBitmap.getWidth(), originBitmap.getHeight());
        }
        Bitmap output = BitmapUtils.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        canvas.drawColor(0xffffffff, PorterDuff.Mode.DST_ATOP);

        // Shifts a copy of the image matrix so the view's centred square starts at the output
        // origin: 1080 × 1920 with cropRadius 540 shifts by −420 in y.
        Matrix matrix = new Matrix(getImageMatrix());
        if (getWidth() > getHeight()) {
            matrix.postTranslate((radius - getWidth()) / 2f, 0);
        } else {
            matrix.postTranslate(0, (radius - getHeight()) / 2f);
        }
        canvas.drawBitmap(originBitmap, matrix, null);

        return output;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (drawOverlay && overlayBitmap != null) {
            canvas.drawBitmap(overlayBitmap, 0, 0, null);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        if (w <= 0 || h <= 0) {
            return;
        }

        overlayBitmap = BitmapUtils.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas overlayCanvas = new Canvas(overlayBitmap);
        overlayCanvas.drawColor(OVERLAY_COLOR);
        // Integer division gives a value below 1 only when w < h.
        boolean isPortrait = (w / h) < 1;
        cropRadius = ((isPortrait ? (float)w : (float)h) / 2f);
        if (circular) {
            // A white disc followed by a slightly smaller cleared disc leaves a thin white ring
            // around a fully transparent hole.
            overlayCanvas.drawCircle(w / 2f, h / 2f, 0.99f * cropRadius, borderPaint);
            overlayCanvas.drawCircle(w / 2f, h / 2f, 0.98f * cropRadius, clearPaint);
        } else {
            RectF rectF = new RectF(0f, 0f, cropRadius * 0.98f * 2f, cropRadius * 0.98f * 2f);
            rectF.offset((w - rectF.width()) / 2f, (h - rectF.height()) / 2f);
            overlayCanvas.drawRect(rectF, borderPaint);
            RectF rectF2 = new RectF(0f, 0f, cropRadius * 0.99f * 2f, cropRadius * 0.99f * 2f);
            rectF2.offset((w - rectF2.width()) / 2f, (h - rectF2.height()) / 2f);
            overlayCanvas.drawRect(rectF2, clearPaint);
        }

        Drawable d = getDrawable();
        final int dw = d.getIntrinsicWidth();
        final int dh = d.getIntrinsicHeight();

        // Fits the drawable's intrinsic size to the view; getDrawable must not return null at this
        // point.
        gestureHelper.layoutFit(w,h,dw,dh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return gestureHelper.onTouchEvent(event);
    }

    /** The pinch and pan of gestureHelper move the picture. */
    @Override
    public void onMatrixChanged(Matrix matrix, boolean userData) {
        setImageMatrix(matrix);
    }
}
