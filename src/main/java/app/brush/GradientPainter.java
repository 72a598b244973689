/*
 * Paints the whole canvas with a solid color, a tiled texture, or a linear or radial gradient
 * chosen by fillType, then notifies each FillListener in listeners. setTexture installs a
 * repeating bitmap shader on shaderPaint for the texture mode. fillBatch turns two colors and two
 * points into a radius and a point array for fillRegion. build reads the same untyped fields by
 * casting them to the properties of an AuthTokenData.
 */
package app.brush;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import app.auth.AuthTokenData;
import bitmap.BitmapUtils;
import fill.FillTool;

import java.io.Serializable;
import java.util.ArrayList;

public final class GradientPainter implements FillTool {
    public Serializable listeners;
    public Object bitmap;
    public Object shaderPaint;
    public Object paint;
    public Object bounds;
    public Object canvas;
    public int fillType;

    @Override
    public void setTexture(Bitmap image) {
        if (!BitmapUtils.isValid(image)) return;

        // The previous texture is recycled only when a different bitmap replaces it, so setting
        // the same one again keeps it usable.
        if (this.bitmap != image) BitmapUtils.recycle((Bitmap) this.bitmap);
        ((Paint) this.shaderPaint).setShader(new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        this.bitmap = image;
    }

    @Override
    public void commit(Bitmap bm) {

    }

    @Override
    public void setGradient(boolean dither) {
    }

    @Override
    public boolean getInfo() {
        return false;
    }

    @Override
    public void fillBatch(int colorStart, int colorEnd, int[] pointStart, int[] pointEnd) {
        // Equal colors would give a flat fill, so the end becomes fully transparent white and the
        // fill fades out.
        if (colorStart == colorEnd) {
            colorEnd = Color.argb(0, 255, 255, 255);
        }
        // The radius is the distance between the two points; for example, (0, 0) and (30, 40) give
        // 50.
        float radius = (float) Math.hypot(pointStart[0] - pointEnd[0], pointStart[1] - pointEnd[1]);
        int[] points = new int[]{pointStart[0], pointStart[1], pointEnd[0], pointEnd[1]};
        fillRegion(radius, new int[]{colorStart, colorEnd}, points);
    }

    @Override
    public void setFillType(int newType) {
        this.fillType = newType;
    }

    @Override
    public void fillRegion(float radius, int[] colors, int[] pinfo) {
        // Modes are 1 solid colors[0], 5 texture, 3 radial around pinfo[0], pinfo[1], 2 linear,
        // and 4 radial with the colors reversed. Any other value draws nothing but still notifies
        // the listeners. drawPaint covers the whole clip, and CLAMP extends the end colors past
        // the radius or end point.
        switch (this.fillType) {
            case 1: {
                ((Canvas) this.canvas).drawColor(colors[0]);
            }
            break;
            case 5: {
                ((Canvas) this.canvas).drawPaint((Paint) this.shaderPaint);
            }
            break;
            case 3: {
                ((Paint) this.paint).setShader(new RadialGradient(pinfo[0], pinfo[1], radius, colors, null, Shader.TileMode.CLAMP));
                ((Canvas) this.canvas).drawPaint((Paint) this.paint);
            }
            break;
            case 2: {
                float finishX = pinfo[0];
                float finishY = pinfo[1];

                // With only a start point, the gradient runs straight down by radius.
                if (pinfo.length >= 4) {
                    finishX = pinfo[2];
                    finishY = pinfo[3];
                } else {
                    finishY += radius;
                }
                ((Paint) this.paint).setShader(new LinearGradient(pinfo[0], pinfo[1], finishX, finishY, colors, null, Shader.TileMode.CLAMP));
                ((Canvas) this.canvas).drawPaint((Paint) this.paint);
            }
            break;
            case 4: {
                // Reversing puts the last color at the center; for example, {A, B} becomes {B, A}.
                int[] gradientColors = new int[colors.length];
                for (int i = 0; i < colors.length; i++) {
                    gradientColors[colors.length - i - 1] = colors[i];
                }
                ((Paint) this.paint).setShader(new RadialGradient(pinfo[0], pinfo[1], radius, gradientColors, null, Shader.TileMode.CLAMP));
                ((Canvas) this.canvas).drawPaint((Paint) this.paint);
            }
            break;
            default: {
            }
        }

        // Every listener gets the bounds object itself, while getRegionBounds hands out a copy.
        for (FillListener listener : (ArrayList<FillListener>) this.listeners) {
            listener.onFill((Rect) this.bounds);
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public Rect getRegionBounds(int width, int height) {
        return new Rect((Rect) this.bounds);
    }

    // The same fields also serve as a builder for AuthTokenData.
    public AuthTokenData build() {
        String missing;
        // Each missing property's name is appended, so the exception lists them all at once;
        // fillType 0 with a null paint gives "Missing required properties: registrationStatus
        // expiresInSecs". paint and shaderPaint must be null or hold Long values, or the casts
        // throw.
        if (this.fillType == 0) {
            missing = " registrationStatus";
        } else {
            missing = "";
        }
        if ((Long) this.paint == null) {
            missing = missing.concat(" expiresInSecs");
        }
        if ((Long) this.shaderPaint == null) {
            missing = missing + " tokenCreationEpochInSecs";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new AuthTokenData((String) this.canvas, this.fillType, (String) this.listeners, (String) this.bounds, (Long) this.paint, (Long) this.shaderPaint, (String) this.bitmap);
    }
}
