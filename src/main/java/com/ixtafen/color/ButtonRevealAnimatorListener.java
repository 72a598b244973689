package com.ixtafen.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the activity's button once the done view has finished scaling in.
 */
public final class ButtonRevealAnimatorListener extends AnimatorListenerAdapter {

    public final ProgressDoneAnimatorListener parent;

    public ButtonRevealAnimatorListener(ProgressDoneAnimatorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs after the done view has finished scaling in, so the button appears last in the
        // sequence.
        parent.activity.button.setVisibility(View.VISIBLE);
    }
}
