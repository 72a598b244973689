/*
 * Fills the view with a radial gradient from centerColor at the middle to edgeColor at radius w/2,
 * clamped beyond it, but clips drawing to a clipSize square at the center, so only the inner part
 * of the gradient shows. Colors come from the RadialGradient styled attributes, defaulting to the
 * accent color and white.
 */
package com.ixtafen.color.color;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ixtafen.color.R;

public class RadialGradientView extends View {
  private Paint paint;
  private int centerColor;
  private int edgeColor;
  private Rect clipRect;
  private int clipSize;

  public RadialGradientView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setClickable(true);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    clipRect = new Rect();
    TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RadialGradient, 0, 0);
    centerColor = ta.getColor(R.styleable.RadialGradient_centerColor, getResources().getColor(R.color.accentColor));
    edgeColor = ta.getColor(R.styleable.RadialGradient_edgeColor, Color.WHITE);
    ta.recycle();
    clipSize = getResources().getDimensionPixelSize(R.dimen.clip_size);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.clipRect(clipRect);
    canvas.drawPaint(paint);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    int r = w / 2;
    // Gradient and clip square both depend on size, so both are rebuilt here; before the first
    // size change the clip rect is empty and onDraw shows nothing.
    paint.setShader(new RadialGradient(w / 2f, h/2f, r, centerColor, edgeColor, Shader.TileMode.CLAMP));
    clipRect.set(0, 0, clipSize, clipSize);
    // For w 200, h 100 and clipSize 40, r is 100 and the square spans (80,30) to (120,70).
    clipRect.offset(r - clipSize / 2, h / 2 - clipSize / 2);
  }
}
