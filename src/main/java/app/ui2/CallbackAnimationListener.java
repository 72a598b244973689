/*
 * Listens to the animations that SlideAnimations starts. When one ends, it applies a final
 * visibility to the animated view and then runs an optional follow-up action.
 */
package app.ui2;

import app.dispatch2.DispatchRunnable;

import android.view.View;
import android.view.animation.Animation;

public final class CallbackAnimationListener implements Animation.AnimationListener {
    public final short type;
    public final View view;
    public final int visibility;
    public final Runnable endAction;

    public CallbackAnimationListener(short type, View view, int visibility, DispatchRunnable endAction) {
        this.type = type;
        this.view = view;
        this.visibility = visibility;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Type 1 is skipped because SlideAnimations has already made the view visible before
        // starting it. Types 2 and 3 get their hidden state applied here, before endAction runs.
        if (this.type != 1) {
            this.view.setVisibility(this.visibility);
        }
        Runnable endAction = this.endAction;
        if (endAction != null) {
            endAction.run();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
