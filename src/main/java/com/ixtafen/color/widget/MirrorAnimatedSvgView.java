/*
 * Draws the a_2 superclass content mirrored vertically by applying a flip matrix that is rebuilt
 * whenever the size changes. setTraceTime writes two private a_2 fields, b and d, by reflection.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.e.a.b.a_2;

import java.lang.reflect.Field;

public class MirrorAnimatedSvgView extends a_2 {

    private Matrix mirrorMatrix = new Matrix();

    public MirrorAnimatedSvgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The matrix is applied before super draws, so all of its output is flipped.
        canvas.concat(mirrorMatrix);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mirrorMatrix.reset();
        // Scales y by -1 about the centre; with h = 200, y = 50 maps to 150 and the top edge maps
        // to the bottom.
        mirrorMatrix.postScale(1, -1, w / 2f, h / 2f);
    }

    public void setTraceTime(int millis) {
        try {
            {
                Field field = a_2.class.getDeclaredField("b");
                field.setAccessible(true);
                // b gets millis. If this lookup fails, d is left unchanged.
                field.set(this, millis);
            }
            {
                Field field = a_2.class.getDeclaredField("d");
                field.setAccessible(true);
                // d gets 1.2 × millis, truncated by the cast; for example, 1000 gives 1200.
                field.set(this, (int) (millis * 1.2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
