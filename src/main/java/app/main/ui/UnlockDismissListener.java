/*
 * When a dialog is dismissed, sets the shared analytics video-ad id to unlock_pic, whatever it
 * held before; the listener itself keeps no state.
 */
package app.main.ui;

import android.content.DialogInterface;

import com.ixtafen.color.AnalyticsTracker;

public final class UnlockDismissListener implements DialogInterface.OnDismissListener {
    public UnlockDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AnalyticsTracker.getInstance().videoAdId = "unlock_pic";
    }
}
