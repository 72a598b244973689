/*
 * Draws a three-step indicator: markers at the left, centre and right of the view with labels
 * below, joined by two connector lines. The state field picks the current step; drawStep draws the
 * step equal to it as a larger ring in the primary colour with bigger text, earlier steps as
 * filled circles with a white check mark, and later steps as plain circles in the secondary
 * colour. setCurrentState stores the step and schedules a redraw. The three paints are shared
 * across steps, so each drawStep branch sets the colours and sizes it relies on before drawing.
 */
package com.ixtafen.feedback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtafen.android.feedback.R;

public class FeedbackIndicator extends View {
    /**
     * paint1 strokes rings, lines and the check mark, paint2 fills circles, and paint3 draws
     * labels centred on the marker's x.
     */
    public final Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final PointF center = new PointF();
    public final Path path = new Path();
    public final float lineWidth;
    public final float thinLineWidth;
    public final float circleSize;
    public final float textSize;
    public final float leftMargin;
    public final float rightMargin;
    public final String[] texts;
    public int primaryColor = 0xff3F79FF;
    public int darkColor = 0xff3532D3;
    public int secondaryColor = 0xffEEEEFD;
    public int textSecondaryColor = 0xff8789A8;
    public int textHintColor = 0xffB8BBD1;
    public int state = 1;

    public FeedbackIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Sizes are in dp scaled by screen density; at density 2 a marker is 28 px wide and each
        // side margin is 48 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        lineWidth = scale * 3f;
        thinLineWidth = scale * 2.5f;
        circleSize = scale * 14f;
        textSize = scale * 9f;
        leftMargin = 24f * scale;
        rightMargin = leftMargin;

        texts = new String[]{
                context.getString(R.string.feedback_option_general),
                context.getString(R.string.feedback_option_select),
                context.getString(R.string.feedback_option_submit)
        };

        // Without attributes the hard-coded colours above stay in use.
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FeedbackStyle);
            primaryColor = typedArray.getColor(R.styleable.FeedbackStyle_feedbackPrimaryColor, primaryColor);
            secondaryColor = typedArray.getColor(R.styleable.FeedbackStyle_feedbackSecondaryColor, secondaryColor);
            darkColor = typedArray.getColor(R.styleable.FeedbackStyle_feedbackDarkColor, darkColor);
            textSecondaryColor = typedArray.getColor(R.styleable.FeedbackStyle_feedbackTextSecondaryColor, textSecondaryColor);
            textHintColor = typedArray.getColor(R.styleable.FeedbackStyle_feedbackTextHintColor, textHintColor);
            typedArray.recycle();
        }

        paint1.setStyle(Paint.Style.STROKE);
        paint2.setStyle(Paint.Style.FILL);
        paint1.setStrokeCap(Paint.Cap.ROUND);
        paint1.setStrokeJoin(Paint.Join.ROUND);
        paint3.setTextAlign(Paint.Align.CENTER);

        // The check mark is built once in a circleSize box whose origin is the circle's top-left
        // corner, running from (0.25c, 0.5c) down to (0.4c, 0.675c) and up to (0.75c, 0.4c) for c
        // = circleSize; drawStep translates the canvas to place it.
        PointF size = new PointF(circleSize / 2, circleSize / 2);
        path.moveTo(size.x * 0.5f, size.y);
        path.lineTo(size.x * 0.8f, size.y * 1.35f);
        path.lineTo(size.x * 1.5f, size.y * 0.8f);
    }

    public final void drawStep(Canvas canvas, float cx, float cy, String text, int s) {
        if (s == state) {
            paint1.setColor(primaryColor);
            paint1.setStrokeWidth(lineWidth * 1.3f);
            paint3.setColor(textSecondaryColor);
            paint3.setTextSize(textSize * 1.2f);
            // The current ring's radius is 0.54 of circleSize against 0.5 for other steps, so its
            // label sits lower, 1.2 circleSize below centre instead of 1.
            canvas.drawCircle(cx, cy, circleSize * 0.54f, paint1);
            canvas.drawText(text, cx, cy + circleSize * 1.2f + textSize * 0.5f, paint3);
        } else if (s < state) {
            paint2.setColor(primaryColor);
            paint1.setColor(0xffffffff);
            paint1.setStrokeWidth(thinLineWidth);
            paint3.setColor(textHintColor);
            paint3.setTextSize(textSize);
            canvas.drawCircle(cx, cy, circleSize / 2, paint2);
            canvas.save();
            canvas.translate(cx - circleSize / 2, cy - circleSize / 2);
            canvas.drawPath(path, paint1);
            canvas.restore();
            canvas.drawText(text, cx, cy + circleSize + textSize * 0.5f, paint3);
        } else {
            paint2.setColor(secondaryColor);
            paint3.setColor(textHintColor);
            paint3.setTextSize(textSize);
            canvas.drawCircle(cx, cy, circleSize / 2, paint2);
            canvas.drawText(text, cx, cy + circleSize + textSize * 0.5f, paint3);
        }
    }

    @FeedbackIndicator.State
    public int getCurrentState() {
        return state;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int w = getWidth();
        final int h = getHeight();

        center.set(w / 2f, h / 2f);

        paint1.setStrokeWidth(lineWidth);

        // Each connector turns dark once the step on its left is passed and is shortened next to a
        // current ring; with state 1 the left line runs from leftMargin + 0.5c to center.x - 0.6c.
        paint1.setColor(state > 0 ? darkColor : secondaryColor);
        canvas.drawLine(leftMargin + circleSize * (state == 0 ? 1 : 0.5f), center.y,
                center.x - circleSize * (state == 1 ? 0.6f : 0.35f), center.y, paint1);

        paint1.setColor(state > 1 ? darkColor : secondaryColor);
        canvas.drawLine(center.x + circleSize * (state == 1 ? 0.6f : 0.35f), center.y,
                center.x * 2 - circleSize * (state == 2 ? 1 : 0.5f) - rightMargin, center.y, paint1);

        drawStep(canvas, 0 + leftMargin + circleSize / 2, center.y, texts[0], 0);
        drawStep(canvas, center.x, center.y, texts[1], 1);
        // The right marker mirrors the left one, half a marker plus rightMargin in from the edge.
        drawStep(canvas, w - circleSize / 2 - rightMargin, center.y, texts[2], 2);
    }

    /**
     * No range check: a value above 2 draws every step as done and both lines dark, and a negative
     * one draws every step as upcoming.
     */
    public void setCurrentState(@FeedbackIndicator.State int state) {
        this.state = state;
        postInvalidateOnAnimation();
    }

    /** The step shown: 0 start, 1 select, 2 submit. */
    public @interface State {
    }
}
