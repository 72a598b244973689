/*
 * Draws a sunburst of triangular wedges from the center to every edge, nine along the top and
 * bottom and five down each side, in two alternating colors. It swaps the colors every 200 ms for
 * as long as the view keeps drawing. A single Path and Paint are reused for every wedge.
 */
package com.ixtafen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CheerView extends View {
    Path path = new Path();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    int fillColorOne = Color.parseColor("#e8d7ac");
    int fillColorTwo = Color.parseColor("#e8ce8b");

    public CheerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Flipped by tick; decides which of the two colors the even-numbered wedges get.
     */
    boolean phase;

    /**
     * Keeps onDraw from posting a second tick while one is already waiting.
     */
    boolean tickPending;

    private final Runnable tick = new Runnable() {
        @Override public void run() {
            tickPending = false;
            phase = !phase;
            invalidate();
        }
    };

    private void setColor(int i) {
        // With phase false, odd indices take fillColorOne and even ones fillColorTwo; phase true
        // reverses this.
        paint.setColor(
            i % 2 == (phase ? 0 : 1)? fillColorOne: fillColorTwo
        );
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;

        float stepX = getWidth() / 9.0f;

        for (int i = 0; i < 9; i++) {
            path.reset();
            path.moveTo(centerX, centerY);
            path.lineTo(i * stepX, 0);
            path.rLineTo(stepX, 0);
            path.close();

            canvas.save();
            // Clipping to the wedge makes drawPaint fill only that wedge, and restore removes the
            // clip before the next one.
            canvas.clipPath(path);
            setColor(i);
            canvas.drawPaint(paint);
            canvas.restore();
        }

        for (int i = 0; i < 9; i++) {
            path.reset();
            path.moveTo(centerX, centerY);
            path.lineTo(i * stepX, getHeight());
            path.rLineTo(stepX, 0);
            path.close();

            canvas.save();
            canvas.clipPath(path);
            setColor(i);
            canvas.drawPaint(paint);
            canvas.restore();
        }

        float stepY = getHeight() / 5.0f;

        for (int i = 0; i < 5; i++) {
            path.reset();
            path.moveTo(centerX, centerY);
            path.lineTo(0, i * stepY);
            path.rLineTo(0, stepY);
            path.close();

            canvas.save();
            canvas.clipPath(path);
            // Side wedges use i + 1 so the colors still alternate at the corners: top wedge 0 gets
            // index 0 and the left wedge beside it gets index 1, and bottom wedge 8 (index 8)
            // meets right wedge 4 (index 5).
            setColor(i + 1);
            canvas.drawPaint(paint);
            canvas.restore();
        }

        for (int i = 0; i < 5; i++) {
            path.reset();
            path.moveTo(centerX, centerY);
            path.lineTo(getWidth(), i * stepY);
            path.rLineTo(0, stepY);
            path.close();

            canvas.save();
            canvas.clipPath(path);
            setColor(i + 1);
            canvas.drawPaint(paint);
            canvas.restore();
        }

        // Each draw schedules one pending color flip and redraw, so the animation runs as long
        // as the view keeps drawing.
        if (!tickPending) {
            tickPending = true;
            postDelayed(tick, 200);
        }
    }
}
