/*
 * Builds and shows the unlock dialog for a pattern, using the gift layout when gift is set. Cancel
 * dismisses the dialog. Watch-ad is enabled only when a pause video ad is ready, and its listener
 * carries the gift flag. Subscribe dispatches with the handler's fragment manager. In gift mode
 * the analytics video-ad id is set to unlock_daily while the dialog is open, and
 * UnlockDismissListener sets it to unlock_pic when the dialog is dismissed.
 */
package app.main.ui;

import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ads.AdManager;
import app.callbacks.ClickDispatcher;
import app.callbacks2.DialogClickListener;
import app.coloring.ui.DialogDismissListener;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.data.Pattern;
import com.inapp.incolor.R;

public final class UnlockDialogRunnable implements Runnable {
    public final MainClickHandler presenter;
    public final Pattern pattern;
    public final boolean gift;

    public UnlockDialogRunnable(MainClickHandler presenter, Pattern pattern, boolean gift) {
        this.presenter = presenter;
        this.pattern = pattern;
        this.gift = gift;
    }

    @Override
    public final void run() {
        int layoutId = this.gift ? R.layout.dialog_gift : R.layout.dialog_unlock;
        // The dialog and its view are built from the handler's activity, so the runnable must run
        // while that activity is valid.
        View view = LayoutInflater.from(presenter.activity).inflate(layoutId, null);
        AlertDialog dialog = new AlertDialog.Builder(this.presenter.activity).setView(view).create();
        AnalyticsTracker.getInstance().trackVideoButtonShown();
        view.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog, 20));
        View watchAd = view.findViewById(R.id.watch_ad);
        watchAd.setEnabled(AdManager.hasVideoAd("pause"));
        watchAd.setOnClickListener(new DialogClickListener(2, dialog, this, this.gift));
        View subscribe = view.findViewById(R.id.subscribe);
        FragmentManager fm = this.presenter.fragmentManager;
        subscribe.setOnClickListener(new ClickDispatcher(22, fm, dialog));
        if (this.gift) {
            // The listener is attached before show, so any dismissal resets the id.
            dialog.setOnDismissListener(new UnlockDismissListener());
            AnalyticsTracker.getInstance().videoAdId = "unlock_daily";
        }
        dialog.show();
        // The exposure event is recorded after show, for both layouts.
        AnalyticsTracker.getInstance().recordSubscriptionExposure("video_picture_unlock_pop_entrance");
    }
}
