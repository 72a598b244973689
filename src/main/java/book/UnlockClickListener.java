/*
 * Dialog button handler: it dismisses the dialog and starts a rewarded video ad, first putting a
 * VideoAdListener in AppHelper.prefsHolder to receive the ad's callbacks.
 */
package book;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.AppHelper;

import com.ixtafen.color.book.PatternClickListener;

public final class UnlockClickListener implements View.OnClickListener {

    public final PatternClickListener owner;

    public final AlertDialog dialog;
    public boolean clicked;

    public UnlockClickListener(PatternClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // clicked blocks repeat taps until VideoAdListener clears it when the ad closes.
        if(!this.clicked) {
            this.clicked = true;
            this.dialog.dismiss();
            // The listener is set before the ad is shown, so callbacks fired during the show still
            // find it.
            AppHelper.prefsHolder = new VideoAdListener(this);
            AppHelper.showVideoAd("pause");
        }
    }
}
