/*
 * Shows a brush preview in one of two modes: in bucket mode it strokes a horizontal line with a
 * round-capped paint that may carry a bitmap shader, otherwise it draws an animated vector
 * drawable. onSizeChanged lays out both the line and the drawable bounds, so the setters only
 * change the paint, alpha, mode or animation position and request a redraw. The size animation is
 * moved by hand through a ValueAnimator taken from the drawable at construction.
 */
package com.ixtafen.color.color;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.ixtafen.color.R;

import java.lang.reflect.Field;
import java.util.List;

public class BrushPreview extends View {

  private Paint paint;
  private Drawable vectorDrawable;
  private ValueAnimator sizeAnimator;
  private Path path;
  /**
   * Starts true, so the shader line is drawn until setBucket(false) is called.
   */
  private boolean bucketMode = true;

  public BrushPreview(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setColor(Color.BLACK);
    path = new Path();
    vectorDrawable = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.brush_preview_anim);
    Field f =
        null;
    // Reach into the drawable's private animator set to drive the size animation manually
    try {
      f = AnimatedVectorDrawableCompat.class.getDeclaredField("mAnimatedVectorState");
      f.setAccessible(true);
      Object obj = f.get(vectorDrawable);
      Field field = obj.getClass().getDeclaredField("mAnimatorSet");
      field.setAccessible(true);
      AnimatorSet js = (AnimatorSet) field.get(obj);
      // Expects the top set's first child to be another AnimatorSet whose first child is a
      // ValueAnimator; any other layout throws and is caught below, leaving sizeAnimator null.
      List<Animator> ss = js.getChildAnimations();
      js = (AnimatorSet) ss.get(0);
      ss = js.getChildAnimations();
      sizeAnimator = (ValueAnimator) ss.get(0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (bucketMode) {
      canvas.drawPath(path, paint);
    }else {
      vectorDrawable.draw(canvas);
    }
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    vectorDrawable.setBounds(0, 0, w, h);
    path.reset();
    // The line runs from w/6 to 5w/6 at half height with stroke h/4; for a 120x40 view that is x
    // 20 to 100 at y 20, 10 px thick, the round caps adding 5 px at each end.
    path.moveTo(w / 6f, h/2f);
    path.lineTo(w - w / 6f, h / 2f);
    paint.setStrokeWidth(h / 4f);
  }

  public void setAlphaFactor(float factor) {
    // Only the vector drawable takes this alpha, so bucket mode is unaffected; a factor of 0.5
    // gives 127.
    vectorDrawable.setAlpha((int) (255 * factor));
    invalidate();
  }

  public void setBucket(boolean bucketMode) {
    if (this.bucketMode != bucketMode) {
      this.bucketMode = bucketMode;
      invalidate();
    }
  }

  public void setShaderBitmap(Bitmap bitmap) {
    // Crops a central region a quarter as wide and a quarter as high, from 3/8 to 5/8 on each
    // axis; an 800x400 bitmap gives a 200x100 crop at (300,150). Each side needs at least 8 px, or
    // the crop size is zero and createBitmap throws.
    int w = bitmap.getWidth() / 8;
    int h = bitmap.getHeight() / 8;
    bitmap = Bitmap.createBitmap(bitmap, w * 3, h * 3, w * 2, h * 2);
    BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    paint.setShader(shader);
  }

  public void setSizeFactor(float factor) {
    if (sizeAnimator != null) {
      // Factor maps to milliseconds of play time, so 0.5 seeks to 500 ms; with sizeAnimator null
      // only the redraw happens.
      sizeAnimator.setCurrentPlayTime((long) (factor * 1000));
    }
    invalidate();
  }
}
