/*
 * Re-enables an ImageView when its animation ends, unless the owning NativeAdCardActivity is
 * finishing; start, cancel and repeat events are ignored.
 */
package ad.card.view;

import android.animation.Animator;
import android.widget.ImageView;

import com.ixtafen.ad.card.dialog.NativeAdCardActivity;

public final class ActivityFadeListener implements Animator.AnimatorListener {
    public final NativeAdCardActivity activity;
    public final ImageView view;

    public ActivityFadeListener(NativeAdCardActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android's Animator calls onAnimationEnd after a cancel as well, so a cancelled fade also
        // enables the view unless the activity is finishing.
        if (!activity.isFinishing()) {
            view.setEnabled(true);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
