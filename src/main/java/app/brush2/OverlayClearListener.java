/*
 * Drops the view's colorFadeAnimator reference and redraws when that animation ends. A cancel runs
 * the same cleanup, but only if the animation had already started.
 */
package app.brush2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixtafen.color.color.TintView;

public final class OverlayClearListener extends AnimatorListenerAdapter {

    public final TintView view;

    public OverlayClearListener(TintView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if(animation.isStarted()) {
            onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.colorFadeAnimator = null;
        view.invalidate();
    }

}
