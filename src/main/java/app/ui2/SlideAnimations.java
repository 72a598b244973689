/*
 * Two 200 ms horizontal slides whose short type picks the motion, interpolator and final
 * visibility. Any type other than 1, 2 or 3 throws IllegalArgumentException before the view is
 * touched. Offsets use mode 2, Animation.RELATIVE_TO_PARENT, so 1.0 means one parent width, and
 * CallbackAnimationListener applies the final visibility at the end.
 */
package app.ui2;

import app.dispatch2.DispatchRunnable;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public abstract class SlideAnimations {

    /**
     * Type 1 slides in from the left, from -1 to 0, and shows the view at once. Types 2 and 3
     * slide out to the right, from 0 to 1: type 2 accelerates and ends INVISIBLE, and type 3
     * decelerates and ends GONE. No end action runs.
     */
    public static void slideIn(View view, short type) {
        Animation animation;
        int visibility;
        if (type != (short) 1) {
            if (type != (short) 2) {
                if (type != (short) 3) {
                    throw new IllegalArgumentException("Type error.");
                }

                animation = new TranslateAnimation(2, 0.0F, 2, 1.0F, 2, 0.0F, 2, 0.0F);
                animation.setInterpolator(new DecelerateInterpolator());
                visibility = View.GONE;
            } else {
                animation = new TranslateAnimation(2, 0.0F, 2, 1.0F, 2, 0.0F, 2, 0.0F);
                animation.setInterpolator(new AccelerateInterpolator());
                visibility = View.INVISIBLE;
            }
        } else {
            animation = new TranslateAnimation(2, -1.0F, 2, 0.0F, 2, 0.0F, 2, 0.0F);
            animation.setInterpolator(new DecelerateInterpolator());
            visibility = View.VISIBLE;
            // The view is made visible before starting, because a hidden view does not draw the
            // slide; this is why the listener skips type 1.
            view.setVisibility(View.VISIBLE);
        }

        animation.setDuration(200);
        animation.setAnimationListener(new CallbackAnimationListener(type, view, visibility, null));

        view.startAnimation(animation);
    }

    /**
     * Mirrors slideIn. Type 1 enters from the right, from 1 to 0, and types 2 and 3 leave to the
     * left, from 0 to -1, with the same interpolators and end visibilities. endAction runs after
     * the final visibility is set.
     */
    public static void slideOut(View view, short type, DispatchRunnable endAction) {
        int visibility;
        Animation animation;
        if (type != (short) 1) {
            if (type != (short) 2) {
                if (type != (short) 3) {
                    throw new IllegalArgumentException("\u4f20\u5165\u7c7b\u578b\u6709\u8bef");
                }

                animation = new TranslateAnimation(2, 0.0F, 2, -1.0F, 2, 0.0F, 2, 0.0F);
                animation.setInterpolator(new DecelerateInterpolator());
                visibility = View.GONE;
            } else {
                animation = new TranslateAnimation(2, 0.0F, 2, -1.0F, 2, 0.0F, 2, 0.0F);
                animation.setInterpolator(new AccelerateInterpolator());
                visibility = View.INVISIBLE;
            }
        } else {
            animation = new TranslateAnimation(2, 1.0F, 2, 0.0F, 2, 0.0F, 2, 0.0F);
            animation.setInterpolator(new DecelerateInterpolator());
            visibility = View.VISIBLE;
            view.setVisibility(View.VISIBLE);
        }

        animation.setDuration(200);
        animation.setAnimationListener(new CallbackAnimationListener(type, view, visibility, endAction));

        view.startAnimation(animation);
    }
}
