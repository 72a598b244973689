/*
 * Measures a FrameLayout as a square, using the width or the height constraint for both sides. The
 * XML biasHeight choice decides which one, or, with autoBias, the smaller offered size.
 */
package com.ixtafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixtafen.common1.R;

public class SquareFrameLayout extends FrameLayout {
    public boolean heightBias;
    public final boolean autoBias;

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SquareFrame, 0, 0);
        try {
            heightBias = a.getBoolean(R.styleable.SquareFrame_biasHeight, false);
            autoBias = a.getBoolean(R.styleable.SquareFrame_autoBias, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With autoBias the XML biasHeight is overwritten on each measure: a 1080 by 600 offer
        // picks the height and gives a 600 square.
        if (autoBias)
            heightBias = MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec.getSize(heightMeasureSpec);
        if (heightBias) {
            widthMeasureSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
