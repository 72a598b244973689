/*
 * Acts as a reward-ad callback for a popup check-in. When the ad closes it clears the static
 * AppHelper.prefsHolder and stores a CallbackTask, built from itself and the text view, as the
 * popup's pending resume task.
 */
package app.callbacks2;

import app.util.AppHelper;

import android.widget.TextView;

import com.ixtafen.color.RewardAdListener;
import com.ixtafen.color.popup.PopupFragment;

import app.task.CallbackTask;

public final class PopupCloseListener extends RewardAdListener {
    public final PopupFragment fragment;
    public final TextView textView;

    public PopupCloseListener(PopupFragment popupFragment, TextView textView) {
        this.fragment = popupFragment;
        this.textView = textView;
    }

    @Override
    public final void onRewardClosed() {
        AppHelper.prefsHolder = null;
        CallbackTask callbackTask = new CallbackTask(2, this, this.textView);
        this.fragment.pendingResumeTask = callbackTask;
    }
}
