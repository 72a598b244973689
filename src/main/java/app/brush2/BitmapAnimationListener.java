/*
 * Tracks a fill animation: the paint board's animating flag is on while it runs. When it ends, the
 * view's fill animator reference is dropped, the animation bitmap is cleared to transparent and a
 * redraw is scheduled for the next animation frame.
 */
package app.brush2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.ixtafen.color.color.TintView;

import logging.Logger2;

public final class BitmapAnimationListener extends AnimatorListenerAdapter {

    public final TintView view;

    public BitmapAnimationListener(TintView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.paintBoard.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.fillAnimator = null;
        view.paintBoard.animating = false;
        if(view.animateBitmap != null) {
            view.animateBitmap.eraseColor(Color.TRANSPARENT);
        }
        view.paintBoard.postInvalidateOnAnimation();
        Logger2.debug("onAnimationEnd");
    }

}
