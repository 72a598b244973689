/*
 * Image view that plays a rotation animation loaded from resources while it is attached and its
 * window has focus, and clears it when it is detached or loses focus. The one Animation object is
 * loaded in the constructor and restarted by each trigger.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

public class AnimationImageView2 extends AppCompatImageView {
    private final Animation animation;

    public AnimationImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        animation = AnimationUtils.loadAnimation(context, com.inapp.incolor.R.anim.rotate);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation(animation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
    }

    /**
     * Losing focus stops the rotation, and regaining it starts the same Animation over from its
     * beginning.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            startAnimation(animation);
        } else {
            clearAnimation();
        }
    }
}
