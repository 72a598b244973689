/*
 * Sets a final visibility on the view when an animation ends, except for type 1, whose visibility
 * it leaves unchanged.
 */
package app.ui2;

import android.view.View;
import android.view.animation.Animation;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final short type;
    public final View view;
    public final int visibility;
    public final Runnable endAction;

    public VisibilityAnimationListener(short type, View view, int visibility) {
        this.type = type;
        this.view = view;
        this.visibility = visibility;
        // The only constructor leaves endAction null, so the run step in onAnimationEnd never
        // executes. Apart from that, this class behaves like CallbackAnimationListener.
        this.endAction = null;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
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
