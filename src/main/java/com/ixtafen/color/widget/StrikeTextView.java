/*
 * Text view that draws a 4-pixel red line across its vertical middle, on top of the normal text
 * rendering.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class StrikeTextView extends AppCompatTextView {
    private Paint strikePaint = new Paint();

    public StrikeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strikePaint.setColor(Color.parseColor("#d94343"));
        strikePaint.setStrokeWidth(4f);
        strikePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after super.draw so the line sits above the text. The integer division puts it at
        // row 22 for a height of 45.
        canvas.drawLine(0f, getHeight() / 2, getWidth(), getHeight() / 2, strikePaint);
    }
}
