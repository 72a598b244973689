package app.brush2;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.brush.MatrixListener;
import app.brush.ZoomPanController;

/**
 * The zoomable image view under TintView. Pinch and pan run through zoomController, whose matrix
 * becomes the image matrix and goes to its other listeners (the paint board); the picture is fitted
 * at fitScale (verticalFitScale when it is the taller side), up to maxZoom. The flags are the ones
 * TintTouchListener keeps for a gesture: a pan or pinch under way, a long press, a stroke holding
 * the input.
 */
public class TintTarget extends AppCompatImageView implements MatrixListener {
    public ZoomPanController zoomController;
    public float fitScale = 1f;
    public float verticalFitScale = 1f;
    public float maxZoom;
    public int imageWidth, imageHeight;
    /** A pan (one or more fingers) or a pinch of the current gesture. */
    public boolean panEnabled, zoomEnabled;
    public boolean longPressed;
    /** A brush stroke owns the input. */
    public boolean inputLocked;
    public boolean dirtyFlag;
    public boolean pendingFillIdle;
    /** The picture is taller than the view at the current zoom. */
    public boolean canScrollY;
    /** Set on every matrix change. */
    public boolean enabledFlagN0;
    /** A pinch was seen in the current gesture (ZoomTouchListener sets it). */
    public boolean scaling;

    public TintTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        zoomController = new ZoomPanController(context, this);
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        if (zoomController.maxScale > 0) {
            zoomController.maxScale = Math.min(zoomController.maxScale, maxZoom);
        }
    }

    public void setSingleFingerDragEnable(boolean enable) {
        zoomController.panEnabled = enable;
    }

    public float getMinScale() {
        return zoomController.minScale;
    }

    public float getMaxScale() {
        return zoomController.maxScale;
    }

    public float getCurrentScale() {
        return zoomController.scale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Fits the picture (the index size once known, else the drawable's) into the view. */
    private void fit() {
        Drawable drawable = getDrawable();
        int w = getWidth(), h = getHeight();
        int dw = imageWidth > 0 ? imageWidth : drawable == null ? 0 : drawable.getIntrinsicWidth();
        int dh = imageHeight > 0 ? imageHeight : drawable == null ? 0 : drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0 || dw <= 0 || dh <= 0 || zoomController == null) return;
        boolean taller = (float) dh / dw > (float) h / w;
        zoomController.layout(w, h, taller ? verticalFitScale : fitScale, dw, dh);
        if (maxZoom > 0) zoomController.maxScale = Math.min(zoomController.maxScale, maxZoom);
    }

    @Override
    public void onMatrixChanged(Matrix matrix, boolean userData) {
        setImageMatrix(matrix);
        enabledFlagN0 = true;
        canScrollY = imageHeight * zoomController.scale > getHeight();
    }

    @Override
    public boolean performLongClick() {
        longPressed = true;
        return super.performLongClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = zoomController.onTouchEvent(event);
        zoomEnabled |= zoomController.activePointers >= 2;
        panEnabled |= zoomController.dragging;
        if (!panEnabled && !zoomEnabled) {
            // Taps and long presses of a still finger.
            super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The gesture is over: TintTouchListener has seen its last event.
            longPressed = false;
            panEnabled = false;
            zoomEnabled = false;
        }
        return handled;
    }
}
