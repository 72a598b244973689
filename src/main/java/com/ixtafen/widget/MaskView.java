/*
 * Covers everything above and below a horizontal band with a translucent white mask and leaves the
 * band itself clear; callers set the band, and clear removes the mask.
 */
package com.ixtafen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class MaskView extends View {
    private Rect topRect = new Rect();
    private Rect bottomRect = new Rect();
    private Paint maskPaint;
    private int highlightTop, highlightBottom;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint = new Paint();
        maskPaint.setColor(Color.parseColor("#b2ffffff"));
    }

    public void clear() {
        highlightBottom = highlightTop = 0;
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When both bounds are 0 nothing is drawn, which is how clear hides the mask.
        if (highlightTop > 0 || highlightBottom > 0) {
            // top
            canvas.drawRect(topRect, maskPaint);
            // bottom
            canvas.drawRect(bottomRect, maskPaint);
        }
    }

    public void setHightLightTopAndBottom(int top, int bottom) {
        highlightTop = top;
        highlightBottom = bottom;
        // The rects use the view's size at the time of the call and are not updated if it resizes
        // later; with height 800, top 200 and bottom 500, the mask covers 0–200 and 500–800.
        topRect.set(0, 0, getWidth(), highlightTop);
        bottomRect.set(0, highlightBottom, getWidth(), getHeight());
        invalidate();
    }
}
