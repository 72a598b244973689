/*
 * Covers the area right of a vertical edge with white. Until the stored "gestureHelpColor" flag is
 * set, an endless animator sweeps the edge across the width and back, dragging a hint view
 * centered on it; the first touch stops this, hides the hint and stores the flag. After that the
 * edge follows the finger. setGestureView must be called before the sweep starts or a touch
 * arrives, since both use that view.
 */
package com.ixtafen.color.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import prefs.PrefsUtil;

public class MaskView extends View {

  private ValueAnimator animator;
  private View gestureView;
  private boolean hasShown;
  private Paint paint;
  private RectF maskRect;

  public MaskView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.WHITE);
    maskRect = new RectF();
    // Read once here; when true, onSizeChanged never builds the animator.
    hasShown = PrefsUtil.getBoolean(context, "gestureHelpColor");
  }

  public boolean isHasShown() {
    return hasShown;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawRect(maskRect, paint);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    maskRect.set(0, 0, w, h);
    if (hasShown) {
      return;
    }
    if (w > 0) {
      // The sweep range depends on width, so it is rebuilt and restarted only if the old one was
      // running; otherwise onWindowFocusChanged starts it.
      boolean running = animator != null && animator.isRunning();
      if (animator != null) {
        animator.cancel();
      }
      animator = ValueAnimator.ofFloat(0, w).setDuration(800);
      animator.setInterpolator(new FastOutSlowInInterpolator());
      // REVERSE with INFINITE makes each 800 ms pass go 0 to w, then w back to 0, until cancelled.
      animator.setRepeatMode(ValueAnimator.REVERSE);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(@NonNull ValueAnimator animation) {
          float x = (float) animation.getAnimatedValue();
          maskRect.set(x, 0, getWidth(), getHeight());
          invalidate();
          gestureView.setTranslationX(x - gestureView.getWidth()/2f);
        }
      });
      if (running) {
        animator.start();
      }
    }
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (!hasShown) {
          animator.cancel();
          gestureView.setVisibility(GONE);
          hasShown = true;
          maskRect.set(0, 0, getWidth(), getHeight());
          invalidate();
          PrefsUtil.putBoolean(getContext(), "gestureHelpColor", true);
          // Returning false on this down stops the rest of the gesture reaching this view, so the
          // demo-ending touch does not move the edge.
          return false;
        }
      // Once shown, a down falls through here so the edge jumps to the finger on first contact.
      case MotionEvent.ACTION_MOVE:
        maskRect.set(event.getX(), 0, getWidth(), getHeight());
        invalidate();
    }
    return true;
  }

  @Override public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    if (hasWindowFocus && getWidth() > 0 && !hasShown) {
      animator.start();
    }
  }

  @Override protected void onDetachedFromWindow() {
    if (animator != null) {
      animator.cancel();
    }
    super.onDetachedFromWindow();
  }

  public void setGestureView(View view) {
    gestureView = view;
  }
}
