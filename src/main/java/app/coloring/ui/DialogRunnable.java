/*
 * Shows one of two prompts for a SeriesPatternClickHandler's fragment: kind 0 shows the USE_TICKET
 * popup through the fragment's manager, and any other kind builds and shows the unlock dialog.
 * That dialog wires its cancel button to a DialogDismissListener, and its watch-ad and subscribe
 * buttons to DialogButtonListener kinds 0 and 1, each sharing the same AlertDialog and host.
 */
package app.coloring.ui;

import com.ixtafen.color.popup.PopupType;

import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ads.AdManager;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.popup.PopupFragment;
import com.inapp.incolor.R;

public final class DialogRunnable implements Runnable {
    public final int kind;
    public final SeriesPatternClickHandler host;

    public DialogRunnable(SeriesPatternClickHandler seriesPatternClickHandler, int i) {
        this.kind = i;
        this.host = seriesPatternClickHandler;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopupFragment.showPopup(PopupType.USE_TICKET, host.fragment.getFragmentManager());
                return;
            default:
                SeriesPatternClickHandler host = this.host;
                Fragment fragment = host.fragment;
                View dialogView = LayoutInflater.from(fragment.getActivity())
                        .inflate(R.layout.dialog_unlock, null);
                AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity())
                        .setView(dialogView)
                        .create();

                AnalyticsTracker.getInstance().trackVideoButtonShown();

                dialogView.findViewById(R.id.cancel)
                        .setOnClickListener(new DialogDismissListener(alertDialog, 0));

                View watchAd = dialogView.findViewById(R.id.watch_ad);
                // Enabled only when AdManager reports a video ad for "pause", so the button cannot
                // be tapped otherwise.
                watchAd.setEnabled(AdManager.hasVideoAd("pause"));
                watchAd.setOnClickListener(new DialogButtonListener(host, alertDialog, 0));

                dialogView.findViewById(R.id.subscribe)
                        .setOnClickListener(new DialogButtonListener(host, alertDialog, 1));

                alertDialog.show();

                // Recorded after show(), so it counts only dialogs that reached the screen.
                AnalyticsTracker.getInstance().recordSubscriptionExposure("video_picture_unlock_pop_entrance");
                return;
        }
    }
}
