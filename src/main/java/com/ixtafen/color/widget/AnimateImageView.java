/*
 * Image view that spins continuously. The rotation animator is created and started in the
 * constructor. It is cancelled when the view leaves a window and started again on reattach.
 */
package com.ixtafen.color.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class AnimateImageView extends AppCompatImageView {
    /**
     * Shared by the constructor and both attach callbacks. It holds the only animation on this
     * view.
     */
    ObjectAnimator rotationAnimator;

    public AnimateImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Spins from construction on, one full turn every 600 ms, repeating while attached.
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f)
                .setDuration(600);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips the start when the animator is still running from the constructor, so a fresh
        // attach does not restart the spin.
        if (!rotationAnimator.isStarted()) {
            rotationAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the animator before detaching so it stops updating a view that is off screen.
        rotationAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
