/*
 * Image view that runs an AnimationDrawable only while it is attached and its window has focus. It
 * starts the animation on attach or focus gain and stops it on detach or focus loss, using the
 * drawable captured in setImageDrawable.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class AnimationImageView extends AppCompatImageView {

    private AnimationDrawable animation;

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (animation != null) {
            animation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (animation == null) {
            return;
        }
        if (hasWindowFocus) {
            animation.start();
        } else {
            animation.stop();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Any drawable other than an AnimationDrawable throws ClassCastException here. Null leaves
        // animation null, so the start and stop handlers do nothing.
        animation = (AnimationDrawable) drawable;
    }
}
