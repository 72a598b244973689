package app.callbacks2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.view.View;

import com.ixtafen.color.popup.PopupFragment;

/**
 * An animation callback that holds its dialog; DispatchRunnable kind 3 dismisses that dialog. As
 * the gift popup's press animation callback (fragment, the squashed view, the other view), the
 * squashed view springs back once the press animation ends.
 */
public class TouchHandler extends AnimatorListenerAdapter {
    public final Dialog dialog;
    public PopupFragment fragment;
    public View view;
    public View other;

    public TouchHandler(Dialog dialog) {
        this.dialog = dialog;
    }

    public TouchHandler(PopupFragment fragment, View view, View other) {
        this.dialog = null;
        this.fragment = fragment;
        this.view = view;
        this.other = other;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view != null) {
            view.animate().scaleY(1f).setDuration(100L).setListener(null).start();
        }
    }
}
