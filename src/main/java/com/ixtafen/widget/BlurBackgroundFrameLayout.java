/*
 * Paints a white, softly shadowed rectangle behind the layout's children, inset by the padding so
 * the shadow shows around it; the rectangle is rebuilt on each size change.
 */
package com.ixtafen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BlurBackgroundFrameLayout extends FrameLayout {
    private Paint backgroundPaint;
    private Rect insetRect;

    public BlurBackgroundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this the rectangle would never be painted.
        this.setWillNotDraw(false);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setShadowLayer(6, 0, 0, Color.parseColor("#0F000000"));
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, backgroundPaint);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(insetRect, backgroundPaint);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        insetRect = new Rect(0, 0, w, h);
        // inset applies the left padding to both horizontal sides and the top padding to both
        // vertical sides, so 100x50 with paddings 8 and 4 gives the rect (8, 4, 92, 46).
        insetRect.inset(this.getPaddingLeft(), this.getPaddingTop());
    }
}
