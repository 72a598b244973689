/*
 * Makes a CardView square by measuring its height with the width constraint.
 */
package com.ixtafen.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class SquareCardView extends CardView {
    public SquareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs come from the width, so the parent's height offer is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
