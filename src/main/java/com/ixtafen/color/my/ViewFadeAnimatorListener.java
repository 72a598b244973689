package com.ixtafen.color.my;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animator listener for a view that fades in. It makes the view visible when the animation starts.
 * When the animation ends or is cancelled, it removes the listeners from the view's property
 * animator.
 */
public final class ViewFadeAnimatorListener extends AnimatorListenerAdapter {

    public final View view;

    /**
     * Only the view is kept; the activity and index are accepted but not stored.
     */
    public ViewFadeAnimatorListener(PixelArtActivity activity, View view, int index) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator p1) {
        // Visibility is set at start, so a view that was gone is visible for the whole animation.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancel does the same cleanup as a normal end, so a stopped fade still leaves no
        // listener attached.
        onAnimationEnd(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // view.animate() returns the view's shared ViewPropertyAnimator, so clearing both
        // listeners keeps them from firing on later animations of the same view.
        view.animate().setListener(null);
        view.animate().setUpdateListener(null);
    }
}
