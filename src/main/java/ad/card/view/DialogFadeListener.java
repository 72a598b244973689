/*
 * Re-enables an ImageView once its animation ends, but only while the NativeAdDialog is still
 * showing; the other Animator callbacks do nothing.
 */
package ad.card.view;

import android.animation.Animator;
import android.widget.ImageView;

public final class DialogFadeListener implements Animator.AnimatorListener {
    public final NativeAdDialog dialog;
    public final ImageView view;

    public DialogFadeListener(NativeAdDialog dialog, ImageView view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // If the dialog has been dismissed, the view stays disabled, so an animation that ends
        // late cannot reactivate it.
        if (dialog.isShowing()) {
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
