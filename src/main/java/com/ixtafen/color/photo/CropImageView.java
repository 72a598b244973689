/*
 * Shows an image the user can pan and zoom under a dimmed overlay with a centred crop hole, and
 * cuts out the pixels inside that hole. Touches go to a ZoomPanController, which reports each new
 * transform back through onMatrixChanged so the view applies it as the image matrix. onSizeChanged
 * rebuilds the overlay, sets radius to half the shorter view side and refits the image, so a
 * drawable must already be set by then. getCropBitmap hides the overlay while it captures the
 * drawing cache, so the result holds only image pixels.
 */
package com.ixtafen.color.photo;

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
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import bitmap.BitmapUtils;
import app.brush.MatrixListener;
import app.brush.ZoomPanController;

public class CropImageView extends AppCompatImageView implements MatrixListener {

    /**
     * Tint painted across the whole overlay before the crop shape is erased from it.
     */
    private static final int overlayColor = Color.parseColor("#88000000");

    /**
     * clearPaint uses CLEAR mode, so anything drawn with it erases overlay pixels to transparent,
     * which punches the hole.
     */
    private Paint clearPaint;
    private Paint borderPaint;

    private Bitmap overlayBitmap;

    private ZoomPanController touchHandler;

    private boolean circular = true;

    /**
     * Half the shorter view side, set in onSizeChanged; getCropBitmap0 doubles it to get the
     * output side length.
     */
    private float radius;

    /**
     * Cleared by getCropBitmap during capture so the overlay is not baked into the captured
     * pixels.
     */
    private boolean overlayVisible = true;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // MATRIX scale type is needed for the matrices passed to setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(Color.TRANSPARENT);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.WHITE);
        touchHandler = new ZoomPanController(context, this);
    }

    @Override
    public void onMatrixChanged(Matrix matrix, boolean animate) {
        setImageMatrix(matrix);
    }

    /**
     * Captures the view as drawn and copies the centred square whose side is the shorter
     * dimension. Example: a 1080x1920 cache is portrait, so size is 1080, x is 0 and y is
     * (1920-1080)/2 = 420.
     */
    public Bitmap getCropBitmap() {
        // buildDrawingCache draws the view right away, so the flag must be false before it runs or
        // the dim overlay ends up in the crop.
        overlayVisible = false;
        invalidate();
        buildDrawingCache();
        Bitmap bitmap = getDrawingCache();
        boolean isPortrait = bitmap.getWidth() < bitmap.getHeight();
        int size = isPortrait ? bitmap.getWidth() : bitmap.getHeight();
        int x = isPortrait ? 0 : (getWidth() - size) / 2;
        int y = isPortrait ? (getHeight() - size) / 2 : 0;
        Bitmap result = Bitmap.createBitmap(bitmap, x, y, size, size);
        // The cache is released only after createBitmap has made its copy, and the overlay is then
        // shown again.
        destroyDrawingCache();
        overlayVisible = true;
        invalidate();
        return result;
    }

    /**
     * Redraws the source bitmap through a copy of the current image matrix into a square bitmap,
     * shifting it along the longer view axis so the view's centred square starts at the origin. In
     * circular mode the side is twice the radius; otherwise it is the shorter source dimension.
     */
    public Bitmap getCropBitmap0() {
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        Bitmap sourceBitmap = drawable.getBitmap();

        int radius = (int) (this.radius * 2);
        int size = radius;
        if (!circular) {
            size = Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            float scale = ((float) size) / radius;
        }

        Bitmap bitmap = BitmapUtils.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
        Matrix m = new Matrix(getImageMatrix());
        if (getWidth() > getHeight()) {
            m.postTranslate((size - getWidth()) / 2f, 0);
        } else {
            m.postTranslate(0, (size - getHeight()) / 2);
        }
        canvas.drawBitmap(sourceBitmap, m, null);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn after super.onDraw so the overlay covers the image, and skipped while a capture is
        // running.
        if (overlayVisible && overlayBitmap != null) {
            canvas.drawBitmap(overlayBitmap, 0, 0, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Zero sizes are skipped because a bitmap cannot be created with a zero dimension.
        if (w <= 0 || h <= 0) {
            return;
        }

        // Dimmed overlay with a white-bordered transparent hole marking the crop area
        overlayBitmap = BitmapUtils.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBitmap);
        canvas.drawColor(overlayColor);
        boolean isPortrait = (float) w / h < 1;
        float cx = w / 2f;
        float cy = h / 2f;
        // Half the shorter side. Example: 1080x1920 is portrait, so radius is 540.
        radius = isPortrait ? cx : cy;
        // The white shape is drawn before the clear shape because the clear pass erases whatever
        // lies under it.
        if (circular) {
            canvas.drawCircle(cx, cy, radius * 0.98f, borderPaint);
            canvas.drawCircle(cx, cy, radius * 0.99f, clearPaint);
        } else {
            // Square variant: side 2 x 0.98 x radius, centred by offsetting half the spare space.
            // Example: w=1080, h=1920, radius 540 gives side 1058.4 and offsets 10.8 and 430.8.
            RectF borderRect = new RectF(0, 0, radius * 0.98f * 2, radius * 0.98f * 2);
            borderRect.offset((w - borderRect.width()) / 2, (h - borderRect.height()) / 2);
            canvas.drawRect(borderRect, borderPaint);

            RectF rect = new RectF(0, 0, radius * 0.99f * 2, radius * 0.99f * 2);
            rect.offset((w - rect.width()) / 2, (h - rect.height()) / 2);
            canvas.drawRect(rect, clearPaint);
        }
        Drawable drawable = getDrawable();
        // Refits the image to the new bounds using the drawable's intrinsic size; getDrawable()
        // must not be null here.
        touchHandler.layoutFit(w, h, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the controller; its matrix changes come back through
        // onMatrixChanged.
        return touchHandler.onTouchEvent(event);
    }
}
