/*
 * Contract for a drawable layer: frame ticks, drawing lines, drawing onto a Canvas, tracking dirty
 * regions, readiness and release. Implementers define the call order.
 */
package com.ixtafen.paintboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public interface PaintLayer {
    void onFrame(long currentTimeMillis);

    void drawLine(float sx, float sy, float x, float y);

    void drawTo(Canvas canvas, Bitmap bitmap);

    void setColor(int color);

    boolean isDirty();

    Rect getDirtyRect();

    boolean isEmpty();

    Rect getBounds();

    boolean isReady();

    void clear();

    void invalidate();

    void release();
}
