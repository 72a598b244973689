package com.ixtafen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that draws its content scaled about its center by scaleX and scaleY (1 is unscaled); the
 * share screen sets them so a picture fills a frame's inner area.
 */
public class ZoomLayout extends FrameLayout {
    public float scaleX = 1f;
    public float scaleY = 1f;

    public ZoomLayout(Context context) {
        super(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.scale(scaleX, scaleY, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
