/*
 * Handles a click on an item in a PastAdapter list. An unlockable item opens the unlock dialog
 * with cancel, watch-ad and subscribe buttons, and analytics records the dialog's display and
 * exposure. Otherwise the click records the selection on the fragment's main adapter and opens the
 * coloring screen for the pattern.
 */
package app.main.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ads.AdManager;
import app.callbacks.ClickDispatcher;
import app.coloring.ui.DialogDismissListener;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.main.PastAdapter;
import com.inapp.incolor.R;

public final class UnlockPatternClickListener implements View.OnClickListener {
    public final PastAdapter fragment;
    public final boolean unlockable;
    public final Pattern pattern;
    public final int position;

    public UnlockPatternClickListener(PastAdapter fragment, boolean unlockable, Pattern pattern, int position) {
        this.fragment = fragment;
        this.unlockable = unlockable;
        this.pattern = pattern;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (unlockable) {
            // The activity comes from the fragment that owns the PastAdapter, and the null parent
            // lets the dialog supply the container.
            final View dialogView = LayoutInflater.from(this.fragment.fragment.getActivity()).inflate(R.layout.dialog_unlock, null);
            final AlertDialog dialog = new AlertDialog.Builder(this.fragment.fragment.getActivity()).setView(dialogView).create();
            AnalyticsTracker.getInstance().trackVideoButtonShown();
            dialogView.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog, 23));
            final View watchAd = dialogView.findViewById(R.id.watch_ad);
            // The watch-ad button is enabled only when a pause video ad is ready, and this is read
            // once, while the dialog is built.
            watchAd.setEnabled(AdManager.hasVideoAd("pause"));
            watchAd.setOnClickListener(new ClickDispatcher(24, this, dialog));
            dialogView.findViewById(R.id.subscribe).setOnClickListener(new DialogDismissListener(dialog, 24));
            dialog.show();
            // Exposure is recorded after show, under the same entrance name the other unlock
            // dialogs use.
            AnalyticsTracker.getInstance().recordSubscriptionExposure("video_picture_unlock_pop_entrance");
            return;
        }
        // Writes the PastAdapter's headerPosition into selectedPosition on the fragment's main
        // adapter before the coloring screen opens.
        this.fragment.fragment.adapter.selectedPosition = this.fragment.headerPosition;
        ColorActivity.show(view.getContext(), this.pattern);
    }
}
