/*
 * Draws a round color swatch whose fill depends on the color item's type: solid, vertical or
 * radial gradient, or a shared texture tinted by the color. setColor stores the item and, for the
 * texture type, builds the composed shader that onDraw later applies through updatePaint. Light
 * colors get an outer border ring, a selected swatch gets a center dot, and a user-defined empty
 * swatch shows an icon instead.
 */
package com.ixtafen.color.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ixtafen.color.R;
import com.ixtafen.color.util.AppUtils;

public class ColorCircleView extends View {
    private static final int borderColor = Color.parseColor("#e0e0e0");
    /**
     * Shared by all instances and decoded once, by the first constructor that finds it null, at a
     * quarter of the image's width and height.
     */
    public static Shader bitmapShader;
    private app.brush2.ColorItem color;
    private Drawable emptyIcon;
    private Paint paint;
    private float radius;
    private Shader shader;
    private boolean userDefine;

    public ColorCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.color = new app.brush2.ColorItem(0);
        this.paint = new Paint(1);
        this.emptyIcon = getResources().getDrawable(R.drawable.ic_color_empty);
        this.paint.setStyle(Paint.Style.FILL);
        // Half the configured circle size; used only as the radial gradient's radius, while onDraw
        // computes its own.
        this.radius = (getResources().getDimension(R.dimen.color_circle_size) / 2.0f) * 1.0f;
        if (bitmapShader == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            bitmapShader = new BitmapShader(BitmapFactory.decodeResource(context.getResources(), R.drawable.texture_color_circle, options), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
    }

    private boolean isLightColor(int color) {
        return AppUtils.isLightColor(color);
    }

    private void updatePaint() {
        // An empty color, color1 of 0, draws in the border color whatever its type.
        if (this.color.color1 == 0) {
            this.paint.setColor(borderColor);
            return;
        }
        // Type 1 is solid color1; 2 a vertical gradient from color1 at 10% of the height to color2
        // at the bottom; 3 a radial gradient centered at 60% of the width and 30% of the height; 5
        // the texture shader with color1; any other type leaves the paint as it was.
        int type = this.color.type;
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    RadialGradient radialGradient = new RadialGradient(getWidth() * 0.6f, getHeight() * 0.3f, this.radius, this.color.color1, this.color.color2, Shader.TileMode.CLAMP);
                    this.paint.setShader(radialGradient);
                    return;
                } else {
                    if (type != 5) {
                        return;
                    }
                    this.paint.setShader(this.shader);
                    this.paint.setColor(this.color.color1);
                    return;
                }
            }
            LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), new int[]{this.color.color1, this.color.color2}, new float[]{0.1f, 1.0f}, Shader.TileMode.CLAMP);
            this.paint.setShader(linearGradient);
            return;
        }
        this.paint.setColor(this.color.color1);
    }

    public app.brush2.ColorItem getColor() {
        return this.color;
    }

    public boolean isUserDefine() {
        return this.userDefine;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 105 px view with 5 px left padding gives 105 / 2.1 - 5 = 45, so a light color gets a
        // 45 px border ring with its fill at 42.3 px drawn over it.
        float radius = (getWidth() / 2.1f) - getPaddingLeft();
        if (isLightColor(this.color.color1)) {
            this.paint.setColor(borderColor);
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, this.paint);
            updatePaint();
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius * 0.94f, this.paint);
        } else {
            updatePaint();
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, this.paint);
        }
        // Resetting the shader makes the dot below draw in a plain color and lets the next
        // updatePaint start with no gradient left from this frame.
        this.paint.setShader(null);
        if (this.userDefine) {
            // On a user-defined swatch an empty color shows the icon and never the selection dot.
            if (this.color.color1 == 0) {
                this.emptyIcon.draw(canvas);
            } else if (isSelected()) {
                if (isLightColor(this.color.color1)) {
                    this.paint.setColor(-7829368);
                } else {
                    this.paint.setColor(-1);
                }
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius / 3.0f, this.paint);
            }
        } else if (isSelected()) {
            if (isLightColor(this.color.color1)) {
                this.paint.setColor(-7829368);
            } else {
                this.paint.setColor(-1);
            }
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius / 3.0f, this.paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Rect r = new Rect(0, 0, w, h);
        // Insetting by half the spare space centers the icon at its intrinsic size: a 100 px view
        // and a 40 px icon give bounds from 30 to 70.
        r.inset((w - this.emptyIcon.getIntrinsicWidth()) / 2, (h - this.emptyIcon.getIntrinsicHeight()) / 2);
        this.emptyIcon.setBounds(r);
    }

    public void setColor(app.brush2.ColorItem color) {
        this.color = color;
        // The gradient has two equal color1 stops, so it is one flat color that tints the texture
        // when overlaid; for other types the previous shader is kept but unused.
        if (color.type == 5) {
            RadialGradient bg = new RadialGradient(0.0f, 0.0f, 1.0f, new int[]{this.color.color1, this.color.color1}, (float[]) null, Shader.TileMode.CLAMP);
            this.shader = new ComposeShader(bitmapShader, bg, PorterDuff.Mode.OVERLAY);
        }
        invalidate();
    }

    public void setIsUserDefine(boolean userDefine) {
        // An unchanged value returns early, so no redraw is requested.
        if (this.userDefine == userDefine) {
            return;
        }
        this.userDefine = userDefine;
        invalidate();
    }
}
