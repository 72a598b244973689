/*
 * Draws a colour swatch as a filled circle. Light colours get a grey ring, a selected swatch gets
 * a small centre dot, and a user-defined slot shows an add icon while its colour is 0. setColor
 * and setIsUserDefine store state and redraw, and onSizeChanged centres the icon.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ixtafen.color.R;

public class ColorCircleView extends View {

    private static final int borderColor = Color.parseColor("#e0e0e0");
    /**
     * 0 means no colour; the circle is then filled with borderColor.
     */
    private int color = 0;

    private Paint paint;
    private Drawable addIcon;

    private boolean userDefined;

    public ColorCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        addIcon = getResources().getDrawable(R.drawable.ic_zidingyi_add);
    }

    /**
     * Light means the RGB channel sum exceeds 700 of a possible 765, with alpha ignored. Example:
     * 0xF0 in each channel sums to 720, which counts as light.
     */
    private boolean isLight(int color) {
        return (Color.red(color) + Color.green(color) + Color.blue(color)) > 700;
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Slightly under half the width, minus left padding. Example: width 105 and padding 5 give
        // 50 - 5 = 45.
        final float radius = getWidth() / 2.1f - getPaddingLeft();
        paint.setColor(color == 0 ? borderColor : color);

        // Draw outer circle for those whose color is near white
        if (isLight(color)) {
            paint.setColor(borderColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
            paint.setColor(color);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * 0.94f, paint);
        } else {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }

        if (!userDefined) {
            // The selection dot is a third of the radius, grey on light colours and white on dark
            // ones.
            if (isSelected()) {
                if (isLight(color)) {
                    paint.setColor(Color.GRAY);
                } else {
                    paint.setColor(Color.WHITE);
                }
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius / 3, paint);
            }
        } else {
            if (color == 0) {
                // An empty user-defined slot shows only the add icon, with no selection dot.
                addIcon.draw(canvas);
            } else if (isSelected()) {
                if (isLight(color)) {
                    paint.setColor(Color.GRAY);
                } else {
                    paint.setColor(Color.WHITE);
                }
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius / 3, paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Rect rect = new Rect(0, 0, w, h);
        // Insetting by half the spare space on each side centres the icon at its intrinsic size;
        // an icon larger than the view gives negative insets, so its bounds extend past the view.
        rect.inset((w - addIcon.getIntrinsicWidth()) / 2, (h - addIcon.getIntrinsicHeight()) / 2);
        addIcon.setBounds(rect);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setIsUserDefine(boolean userDefine) {
        if (this.userDefined != userDefine) {
            this.userDefined = userDefine;
            invalidate();
        }
    }
}
