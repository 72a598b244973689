/*
 * Handles clicks in three settings, chosen by mode: a check-in in a popup, an image tap on a post
 * holder, and an unlock dialog. In both ad paths, AppHelper.prefsHolder is assigned before
 * AppHelper.showVideoAd("pause") is called, which makes that static field shared state between
 * these handlers and the ad flow. With the flag unset, the check-in runs at once.
 */
package app.callbacks2;

import app.util.AppHelper;

import app.coloring.ui.PauseClearTask;
import app.main.ui.UnlockDialogRunnable;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.data.Post;
import com.ixtafen.color.my.SimplePostHolder;
import com.ixtafen.color.popup.PopupFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final boolean pauseFlag;
    public final Object extra;

    /**
     * This constructor stores the callback as extra; mode 0 casts it to TextView and mode 2 casts
     * it to AlertDialog.
     */
    public DialogClickListener(int mode, KeyEvent.Callback callback, Object target, boolean pauseFlag) {
        this.mode = mode;
        this.target = target;
        this.pauseFlag = pauseFlag;
        this.extra = callback;
    }

    /**
     * Mode is fixed at 1, and the post is kept as extra for the image-tap handler.
     */
    public DialogClickListener(SimplePostHolder simplePostHolder, Post post, boolean pauseFlag) {
        this.mode = 1;
        this.target = simplePostHolder;
        this.extra = post;
        this.pauseFlag = pauseFlag;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.extra;
        boolean z = this.pauseFlag;
        Object obj2 = this.target;
        switch (this.mode) {
            case 0:
                PopupFragment popupFragment = (PopupFragment) obj2;
                TextView textView = (TextView) obj;
                // With pauseFlag set, the check-in is deferred: a PopupCloseListener for this
                // popup and text view goes into prefsHolder, and the ad is shown instead.
                if (z) {
                    popupFragment.getClass();
                    AppHelper.prefsHolder = new PopupCloseListener(popupFragment, textView);
                    AppHelper.showVideoAd("pause");
                    return;
                }
                popupFragment.performCheckIn(textView);
                return;
            case 1:
                SimplePostHolder.onImageClick((SimplePostHolder) obj2, (Post) obj, z, view);
                return;
            default:
                UnlockDialogRunnable unlockDialogRunnable = (UnlockDialogRunnable) obj2;
                unlockDialogRunnable.getClass();
                AppHelper.prefsHolder = new PauseClearTask(unlockDialogRunnable, 4);
                AlertDialog alertDialog = (AlertDialog) obj;
                // When pauseFlag is set the dismiss listener is cleared, so the dismiss below does
                // not trigger it.
                if (z) {
                    alertDialog.setOnDismissListener(null);
                }
                AppHelper.showVideoAd("pause");
                // The dialog is dismissed only after prefsHolder is set and the ad has been
                // requested.
                alertDialog.dismiss();
                return;
        }
    }
}
