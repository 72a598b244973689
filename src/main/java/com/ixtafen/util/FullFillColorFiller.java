/*
 * Fills a whole bitmap through its own canvas with a solid color or a linear or radial gradient
 * chosen by fillType, then passes the full-bitmap rectangle to every listener. The two-point
 * fillColor turns its points into a gradient line and a length, then calls the array form, which
 * does the drawing.
 */
package com.ixtafen.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public class FullFillColorFiller implements ColorFiller {
    /**
     * 1 is solid, 2 linear, 3 radial, and 4 radial with reversed colors; other values draw nothing
     * but still notify listeners.
     */
    public int fillType = 1;
    public Canvas canvas;
    public Paint paint;
    public List<OnFillListener> listeners;
    public Rect dirtyRect;

    public FullFillColorFiller(Bitmap bitmap, OnFillListener listener) {
        canvas = new Canvas();
        listeners = new ArrayList<>();
        dirtyRect = new Rect();
        paint = new Paint();
        canvas.setBitmap(bitmap);
        listeners.add(listener);
        dirtyRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // SRC_ATOP keeps the bitmap's alpha, so gradients paint only where the bitmap already has
        // coverage; the solid case calls drawColor without this paint.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    public void setFillType(int type) {
        this.fillType = type;
    }

    @Override
    public void setReplaceAll(boolean replace) {

    }

    @Override
    public boolean whiteTest() {
        return false;
    }

    @Override
    public void fillColor(int startColor, int endColor, int[] startPoint, int[] endPoint) {
        if (startColor == endColor) {
            // When both colors are equal, the end becomes transparent white so the gradient fades
            // out.
            endColor = Color.argb(0, 255, 255, 255);
        }
        // Example: points (0,0) and (30,40) give length 50, used as the gradient span or the
        // radius.
        float length = (float) Math.hypot(startPoint[0] - endPoint[0], startPoint[1] - endPoint[1]);
        fillColor(new int[]{startColor, endColor}, new int[]{startPoint[0], startPoint[1], endPoint[0], endPoint[1]}, length);
    }

    @Override
    public void fillColor(int[] colors, int[] point, float length) {
        switch (fillType) {
            case 2: // linear gradient
                // With fewer than four coordinates, the gradient runs straight down from the point
                // for length pixels.
                paint.setShader(new LinearGradient(point[0], point[1], point.length < 4 ? point[0] : point[2], point.length < 4 ? point[1] + length : point[3], colors, null, Shader.TileMode.CLAMP));
                canvas.drawPaint(paint);
                break;
            case 3: // radial gradient
                paint.setShader(new RadialGradient(point[0], point[1], length, colors, null, Shader.TileMode.CLAMP));
                canvas.drawPaint(paint);
                break;
            case 1: // solid color
                canvas.drawColor(colors[0]);
                break;
            case 4: // reversed radial gradient
                // Reverses the stops so the first color lands at the rim: {a, b, c} becomes {c, b,
                // a}.
                int[] reverseColors = new int[colors.length];
                for (int i = 0; i < colors.length; i++) {
                    reverseColors[colors.length - i - 1] = colors[i];
                }
                paint.setShader(new RadialGradient(point[0], point[1], length, reverseColors, null, Shader.TileMode.CLAMP));
                canvas.drawPaint(paint);
                break;
        }
        // Each listener gets the same dirtyRect object.
        for (OnFillListener listener : listeners) {
            listener.onFill(dirtyRect);
        }
    }

    @Override
    public void addOnFillListener(OnFillListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeOnFillListener(OnFillListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Rect findBound(int x, int y) {
        // Returns a copy of the full-bitmap rectangle, whatever point is given.
        return new Rect(dirtyRect);
    }

    @Override
    public boolean isFilling() {
        return false;
    }

    @Override
    public void updateTargetBitmap(Bitmap targetBitmap) {

    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean isBorder(int color) {
        // No pixel counts as a border, since the fill covers the whole bitmap.
        return false;
    }
}
