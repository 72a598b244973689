/*
 * Fresco drawee view that can draw with bitmap filtering off. It sets a draw filter that clears
 * Paint.FILTER_BITMAP_FLAG around super.onDraw, then restores the canvas's previous filter.
 * Touches are reported to SafeDK's touch detection before normal dispatch.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class FilterDraweeView extends SimpleDraweeView {

    /**
     * Adds no flags and clears FILTER_BITMAP_FLAG, so scaled bitmaps are drawn without smoothing
     * and keep hard pixel edges. It holds no per-view state, so all instances share it.
     */
    private static final DrawFilter bitmapFilter = new PaintFlagsDrawFilter(Paint.FILTER_BITMAP_FLAG, 0);

    private boolean filterEnabled;

    public FilterDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saves the canvas's filter so it can be put back after drawing.
        DrawFilter preDrawFilter = canvas.getDrawFilter();
        if (filterEnabled) {
            canvas.setDrawFilter(bitmapFilter);
        }

        super.onDraw(canvas);

        if (filterEnabled) {
            canvas.setDrawFilter(preDrawFilter);
        }
    }

    public void setFilter(boolean enabled) {
        // Invalidates only on a real change.
        if (filterEnabled != enabled) {
            filterEnabled = enabled;
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.viewOnTouch("com.facebook.drawee", this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
