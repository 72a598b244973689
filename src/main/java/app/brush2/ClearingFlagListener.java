/*
 * Turns the view's showCursor flag on when an animation starts and off when it ends or is
 * cancelled, so the flag is true only while that animation runs.
 */
package app.brush2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixtafen.color.color.TintView;

public final class ClearingFlagListener extends AnimatorListenerAdapter {

    public final TintView view;

    public ClearingFlagListener(TintView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.showCursor = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.showCursor = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.showCursor = false;
    }

}
