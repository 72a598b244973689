/*
 * Drawable that fills its canvas with a repeating two-tone checkerboard. The constructor paints
 * one tile and installs it as a repeating shader, and draw paints with that shader.
 */
package com.ixtafen.color.color;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PreviewGridDrawable extends Drawable {
  private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public PreviewGridDrawable(int size) {
    // The tile is two squares on each side. With size 10, it is a 20 by 20 bitmap holding four 10
    // by 10 squares.
    Bitmap bitmap = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    paint.setStyle(Paint.Style.FILL);
    Rect rect = new Rect(0, 0, size, size);
    paint.setColor(Color.parseColor("#eeeeee"));
    canvas.drawRect(rect, paint);
    // The offsets place squares at the top-left, bottom-right, bottom-left and top-right. The
    // first diagonal gets #eeeeee and the other gets #f6f6f6.
    rect.offset(size, size);
    canvas.drawRect(rect, paint);
    rect.offset(-size, 0);
    paint.setColor(Color.parseColor("#f6f6f6"));
    canvas.drawRect(rect, paint);
    rect.offset(size, -size);
    canvas.drawRect(rect, paint);
    // REPEAT tiling on both axes lets the single tile cover a canvas of any size.
    paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    paint.setColor(Color.WHITE);
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    // drawPaint fills the whole clip, not just the bounds. The bitmap shader supplies the pixels,
    // and the opaque paint colour only contributes its alpha.
    paint.setColor(Color.GREEN);
    canvas.drawPaint(paint);
  }

  @Override
  public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {}

  @Override
  public void setColorFilter(@Nullable ColorFilter colorFilter) {}

  @Override
  public int getOpacity() {
    // RGB_565 tiles carry no alpha, so every drawn pixel is opaque.
    return PixelFormat.OPAQUE;
  }
}
