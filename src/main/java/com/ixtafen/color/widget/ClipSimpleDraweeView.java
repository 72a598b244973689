/*
 * Drawee view with a sweeping-edge hint and touch-driven left clipping, sharing the
 * gestureHelpColor preference. The preference is read only at construction, so a dismissal counts
 * for views created afterwards. Each resize shows the whole view and rebuilds the repeating sweep.
 * Window focus starts the sweep while the hint is pending. The first touch stops it and restores
 * the full view, and later touches move the clip edge to the finger's x. setGestureView must be
 * called before any sweep frame.
 */
package com.ixtafen.color.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import prefs.PrefsUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class ClipSimpleDraweeView extends SimpleDraweeView {
    private boolean helpShown;
    private View gestureView;
    private RectF clipRect = new RectF();
    private ValueAnimator animator;

    public ClipSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        helpShown = PrefsUtil.getBoolean(context, "gestureHelpColor");
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.clipRect(clipRect);
        super.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Shows the whole view after every resize until a sweep frame or touch narrows it.
        clipRect.set(0, 0, w, h);

        if (!helpShown) {
            if (w > 0) {
                // A sweep running at resize time is restarted with the new width. Otherwise it
                // waits for window focus.
                boolean wasStarted = animator != null && animator.isStarted();
                if (animator != null) {
                    animator.cancel();
                }
                // Repeats 0 to w and back without end, 800 ms per pass.
                animator = ValueAnimator.ofFloat(0, w)
                        .setDuration(800);
                animator.setInterpolator(new FastOutSlowInInterpolator());
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        clipRect.set(value, 0, getWidth(), getHeight());
                        invalidate();
                        // Keeps the hint centred on the edge: value 100 with a 40-pixel hint gives
                        // translationX 80.
                        gestureView.setTranslationX(value - gestureView.getWidth() / 2f);
                    }
                });
                if (wasStarted) {
                    animator.start();
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After dismissal, ACTION_DOWN falls through to the move case and sets the edge at the
        // touch point.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!helpShown) {
                    animator.cancel();
                    helpShown = true;
                    // Dismissal reveals the whole view rather than leaving the last sweep
                    // position.
                    clipRect.set(0, 0, getWidth(), getHeight());
                    invalidate();
                    gestureView.setVisibility(GONE);
                    PrefsUtil.putBoolean(getContext(), "gestureHelpColor", true);
                    // false here means the rest of this gesture is not delivered to the view.
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                clipRect.set(event.getX(), 0, getWidth(), getHeight());
                invalidate();
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (getWidth() > 0) {
                if (!helpShown) {
                    // The animator exists here because onSizeChanged builds it whenever width is
                    // positive and the hint is pending.
                    animator.start();
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Stops sweep frames from invalidating or moving views once detached.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setGestureView(View gestureView) {
        this.gestureView = gestureView;
    }
}
