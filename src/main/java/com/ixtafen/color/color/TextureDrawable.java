/*
 * Fills whatever canvas it draws on with a glitter texture tinted by one color. The texture shader
 * is static and shared by every instance, so the first constructor call decides whether it comes
 * from ColorCircleView or from a fresh decode. Each instance then blends that shared texture with
 * its own color in a composed shader.
 */
package com.ixtafen.color.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtafen.color.R;

public class TextureDrawable extends Drawable {

    private static Shader textureShader;
    private Paint texturePaint;

    public TextureDrawable(Context context, int color) {
        // Reuse the glitter shader of ColorCircleView when it exists, otherwise decode a downsampled one
        if (textureShader == null) {
            if(ColorCircleView.bitmapShader == null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, which is a sixteenth of the
                // pixels.
                options.inSampleSize = 4;
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.glitter, options);
                textureShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            } else {
                textureShader = ColorCircleView.bitmapShader;
            }
        }

        texturePaint = new Paint();
        // Both stops are the same color, and CLAMP repeats the edge color beyond radius 1, so this
        // gradient is a flat fill of that color.
        Shader colorShader = new RadialGradient(0, 0, 1,
                new int[]{color, color}, null, Shader.TileMode.CLAMP);
        Shader shader = new ComposeShader(textureShader, colorShader, PorterDuff.Mode.OVERLAY);
        texturePaint.setShader(shader);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // drawPaint covers the whole clip; getBounds is not consulted.
        canvas.drawPaint(texturePaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
