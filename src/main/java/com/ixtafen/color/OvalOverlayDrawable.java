/*
 * Draws the wrapped drawable and then a filled oval over it, inset from the bounds. The wrapped
 * drawable supplies the intrinsic size, receives the bounds and shares the alpha, while a colour
 * filter applies only to the oval's paint.
 */
package com.ixtafen.color;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Seek-bar thumb: the given drawable with an oval of the current colour drawn inside it; callers
 * recolour it through paint.
 */
public class OvalOverlayDrawable extends Drawable {
    public final Drawable drawable;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public OvalOverlayDrawable(Drawable drawable, int color) {
        this.drawable = drawable;
        paint.setColor(color);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Forwarding the bounds makes the wrapped drawable fill the same area as the oval's frame;
        // without this it would draw with its own bounds.
        drawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
        Rect b = getBounds();
        // The inset is a quarter of the shorter side. Bounds of 40x40 give an inset of 10 and a
        // centred 20x20 oval; bounds of 40x20 give an inset of 5 and a 30x10 oval.
        float inset = Math.min(b.width(), b.height()) / 4f;
        oval.set(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset);
        canvas.drawOval(oval, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha fades both layers together, so the thumb fades as a whole.
        paint.setAlpha(alpha);
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the oval is filtered; the wrapped drawable keeps its own colours.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the wrapped drawable or the paint colour is.
        return PixelFormat.TRANSLUCENT;
    }
}
