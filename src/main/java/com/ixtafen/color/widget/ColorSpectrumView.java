/*
 * Renders a saturation/value square for one hue into an offscreen bitmap and lets the user pick a
 * colour from it by touch. setColor stores the HSV triple, paints the gradient into that bitmap
 * through bitmapCanvas, then samples the pixel under touchPoint. onSizeChanged creates or clears
 * the bitmap, places touchPoint from the stored saturation and value, and then calls setColor.
 * Touch events move touchPoint and resample the pixel, which notifies the listener. onDraw copies
 * the bitmap and then draws a pin-shaped thumb, so onDraw and touch handling both depend on
 * onSizeChanged having created the bitmap.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixtafen.color.util.ImageBitmaps;
import com.ixtafen.color.util.MathUtils;

public class ColorSpectrumView extends View {
    static final int haloColor = 0x88ffffff;
    /**
     * Thumb radius in pixels: 32 dp scaled by the system density, so a density of 2 gives 64 px.
     */
    static final float radius = 32f * Resources.getSystem().getDisplayMetrics().density;

    Bitmap bitmap;
    Bitmap thumbBitmap;

    /**
     * Only the hue entry is overwritten, in setColor, so saturation and value stay at 1 and the
     * horizontal gradient ends at the brightest, fully saturated colour of the current hue.
     */
    final float[] gradientHsv = {1f, 1f, 1f};
    OnColorChangeListener listener;

    float[] hsv = new float[3];
    int pickColor;

    PointF touchPoint = new PointF();
    Path pointerPath = new Path();
    Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Matrix rotateMatrix = new Matrix();
    Canvas bitmapCanvas = new Canvas();
    Paint gradientPaint = new Paint();

    public ColorSpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThumb();
    }

    private void initThumb() {
        // Leaves an 11 px margin around the circle for the shadow blur; with radius 64 the thumb
        // bitmap is 150 px wide and 192 px tall.
        int width = (int) (2 * (radius + 11));
        int height = (int) (width * 1.28f);
        thumbBitmap = ImageBitmaps.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(0x35);
        // The view's layer type is switched to software while the shadowed shape is drawn and set
        // back to hardware at the end of this method.
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
        paint.setShadowLayer(11, 0, 2, Color.BLACK);
        Canvas canvas = new Canvas(thumbBitmap);
        // With a 150 px wide bitmap this gives a radius of about 68.2 px.
        float bigRadius = thumbBitmap.getWidth() / 2.2f;
        canvas.drawCircle(width / 2f, width / 2f, bigRadius, paint);

        Path path = new Path();
        float smallRadius = bigRadius * 1.4f;
        float y = thumbBitmap.getHeight() - smallRadius * 1.2f;
        path.moveTo(width / 2f, y + smallRadius);
        // x is the half-width of the chord between the two tangent points seen from the apex at
        // distance smallRadius below the centre; yy = y + bigRadius²/smallRadius is the height of
        // those points, so the triangle blends into the circle as a pin tail.
        float x = (float) Math.sqrt(smallRadius * smallRadius - bigRadius * bigRadius) * bigRadius / smallRadius;
        float yy = (float) Math.sqrt(bigRadius * bigRadius - x * x) + y;
        path.lineTo(width / 2 + x, yy);
        path.lineTo(width / 2 - x, yy);
        path.close();
        // SRC replaces the pixels under the triangle with the same translucent paint instead of
        // stacking it over the circle already drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawPath(path, paint);
        paint.setAlpha(255);
        paint.setXfermode(null);
        setLayerType(LAYER_TYPE_HARDWARE, paint);
    }

    private void drawThumb(Canvas canvas) {
        // The marker circle is centred 1.2 × smallRadius above the finger, so the pin tip ends 0.2
        // × smallRadius above it; with radius 64 the tip sits about 18 px above the touch point.
        float smallRadius = radius * 1.4f;
        float y = touchPoint.y - smallRadius * 1.2f;

        // Rotation is clockwise about the touch point. For example, 90° near the left edge swings
        // the pin to the right, 180° near the top flips it below the finger, and 135° in the
        // top-left corner points it down and to the right.
        boolean left = touchPoint.x < radius;
        boolean top = y < radius / 2;
        boolean right = getWidth() - touchPoint.x < radius;
        boolean bottom = getHeight() - touchPoint.y < radius;
        // Rotate the thumb so it stays inside the view near the edges
        float degree = 0f;
        if (left) {
            if (top) degree = 135f;
            else if(bottom) degree = 45f;
            else degree = 90f;
        } else if (right) {
            if (top) degree = -135f;
            else if(bottom) degree = -45f;
            else degree = -90f;
        } else if (top) degree = 180f;

        if (degree != 0) {
            rotateMatrix.reset();
            // Translate, rotate, then translate back, so the pin rotates about the touch point
            // rather than the view origin.
            rotateMatrix.preTranslate(-touchPoint.x, -touchPoint.y);
            rotateMatrix.postRotate(degree);
            rotateMatrix.postTranslate(touchPoint.x, touchPoint.y);
            canvas.save();
            canvas.concat(rotateMatrix);
        }

        // Both offsets use half the width because the shadow circle was drawn at (width/2,
        // width/2), which centres it on (touchPoint.x, y).
        canvas.drawBitmap(thumbBitmap, touchPoint.x - thumbBitmap.getWidth() / 2f, y - thumbBitmap.getWidth() / 2f, null);
        pointerPath.reset();
        pointerPaint.setColor(haloColor);
        // The circle plus the tangent triangle form the pin outline, which is filled white below.
        // The pick-colour disk at 0.9 × radius then leaves a white ring around it.
        pointerPath.addCircle(touchPoint.x, y, radius, Path.Direction.CCW);
        pointerPath.moveTo(touchPoint.x, y + smallRadius);

        float x = (float) Math.sqrt(smallRadius * smallRadius - radius * radius) * radius / smallRadius;
        float yy = (float) Math.sqrt(radius * radius - x * x) + y;
        pointerPath.lineTo(touchPoint.x + x, yy);
        pointerPath.lineTo(touchPoint.x - x, yy);
        pointerPath.close();
        pointerPaint.setColor(Color.WHITE);
        canvas.drawPath(pointerPath, pointerPaint);
        pointerPaint.setColor(pickColor);
        canvas.drawCircle(touchPoint.x, y, radius * 0.9f, pointerPaint);

        // Restores only when the matching save above ran.
        if (degree != 0) canvas.restore();
    }

    private void updatePickColor() {
        // Coordinates are rounded and clamped, so a drag outside the view samples the nearest edge
        // pixel; for example, x = -20 reads column 0.
        int x = Math.round(touchPoint.x);
        int y = Math.round(touchPoint.y);
        x = MathUtils.clamp(x, 0, bitmap.getWidth() - 1);
        y = MathUtils.clamp(y, 0, bitmap.getHeight() - 1);
        pickColor = bitmap.getPixel(x, y);
        if (listener != null) listener.onColorChanged(pickColor);
        invalidate();
    }

    public int getPickColor() {
        return pickColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawThumb(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero-sized view gets no bitmap; the stored HSV is applied at the next non-zero size.
        if (w == 0 || h == 0) return;
        if (bitmap == null
                || bitmap.getWidth() != w
                || bitmap.getHeight() != h) {
            bitmap = ImageBitmaps.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } else {
            // A bitmap of the same size is reused and cleared to transparent before it is
            // repainted.
            bitmap.eraseColor(0);
        }
        bitmapCanvas.setBitmap(bitmap);

        float[] hsv = this.hsv;
        // Saturation uses output range 0..w and value uses the reversed range h..0, so the highest
        // value lies at the top edge.
        touchPoint.set((float) MathUtils.map(hsv[1], 0, 1, 0, w), (float) MathUtils.map(hsv[2], 0, 1, h, 0));
        setColor(this.hsv);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            touchPoint.set(event.getX(), event.getY());
            updatePickColor();
        }
        // Consuming every event, including ACTION_DOWN, keeps the MOVE events of the gesture
        // coming to this view.
        return true;
    }

    void setColor(float[] hsv) {
        // The triple is stored even when the view is not yet measured, so onSizeChanged can
        // re-apply it later. The caller's array needs at least three entries.
        System.arraycopy(hsv, 0, this.hsv, 0, this.hsv.length);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width == 0 || height == 0) return;
        // This value is replaced by the sampled pixel when updatePickColor runs below.
        pickColor = Color.HSVToColor(hsv);
        gradientHsv[0] = hsv[0];

        // Multiplying white→black (top to bottom) by white→hue (left to right) gives white at
        // top-left, the pure hue at top-right and black along the bottom edge.
        LinearGradient vGradient = new LinearGradient(0, 0, 0, height, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        int color = Color.HSVToColor(gradientHsv);
        LinearGradient hGradient = new LinearGradient(0, 0, width, 0, Color.WHITE, color, Shader.TileMode.CLAMP);
        ComposeShader composeShader = new ComposeShader(vGradient, hGradient, PorterDuff.Mode.MULTIPLY);
        gradientPaint.setShader(composeShader);
        bitmapCanvas.drawPaint(gradientPaint);

        // Resamples the freshly painted bitmap at touchPoint, which also notifies the listener and
        // redraws.
        if (bitmap != null) updatePickColor();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

}
