/*
 * Draws a brush preview as a filled oval centered in the view, sized by the brush size times a
 * display scale, with fill opacity from alpha and a fully opaque outline. Setting alpha or size
 * also writes the value into a sibling TextView with id label, which is looked up lazily through
 * the parent.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixtafen.color.R;

public class BrushPreviewView extends View {

    /**
     * Brush opacity from 0 to 1; setAlpha stores it here without calling super, so only the fill
     * uses it and the view itself stays opaque.
     */
    private float alpha = 1;
    private float size = 1;
    private float displayScale = 1;
    private TextView label;
    private Paint paint;
    private RectF bounds;

    public BrushPreviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
    }

    /**
     * Caches the label after the first successful lookup, which searches the parent's hierarchy.
     */
    private void findLabel() {
        if (label == null) {
            ViewGroup parent = (ViewGroup) getParent();
            label = parent.findViewById(R.id.label);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: size 20 and displayScale 1.5 give s = 30, a 29.4-pixel oval and a 0.3-pixel
        // outline.
        float s = size * displayScale;

        float radius = s * 0.98f;
        bounds.set(0, 0, radius, radius);

        // Centers the oval: in a 100x100 view with radius 29.4, the offset is 35.3 on each axis.
        bounds.offset((getWidth() - radius) / 2f, (getHeight() - radius) / 2f);

        // Maps 0..1 to 0..255: alpha 0.5 gives round(127.5) = 128.
        paint.setAlpha(Math.round(alpha * 0xff));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawOval(bounds, paint);

        paint.setAlpha(0xff);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(s * 0.01f);
        canvas.drawOval(bounds, paint);
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        findLabel();
        if (label != null) {
            // Shows a whole percent with two digits, so alpha 0.07 becomes "07%".
            label.setText(String.format("%02d%%", Math.round(alpha * 100)));
            invalidate();
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * No invalidate here, so the new scale appears on the next redraw.
     */
    public void setDisplayScale(float scale) {
        this.displayScale = scale;
    }

    public void setSize(float size) {
        this.size = size;
        findLabel();
        if (label != null) {
            // Shows one decimal, so 12.34 appears as "12.3".
            label.setText(String.format("%.1f", size));
            invalidate();
        }
    }
}
