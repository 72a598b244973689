/*
 * Handles a click on a daily item through three paths, checked in order. An unlockable item opens
 * the unlock dialog with cancel, watch-ad and subscribe buttons, and the dialog's display and
 * exposure are logged to analytics. A premium item opens the premium screen. Any other item
 * records its position on the DailyAdapter and opens the coloring screen for its pattern.
 */
package app.main.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ads.AdManager;
import app.callbacks.ClickDispatcher;
import app.coloring.ui.DialogDismissListener;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.main.DailyAdapter;
import com.inapp.incolor.R;

public final class PremiumClickListener implements View.OnClickListener {
    public final DailyAdapter fragment;
    public final boolean unlockable;
    public final boolean premium;
    public final int position;
    public final Pattern pattern;

    public PremiumClickListener(DailyAdapter fragment, boolean unlockable, boolean premium, int position, Pattern pattern) {
        this.fragment = fragment;
        this.unlockable = unlockable;
        this.premium = premium;
        this.position = position;
        this.pattern = pattern;
    }

    @Override
    public void onClick(View view) {
        if (unlockable) {
            // The layout is inflated with a null parent because the AlertDialog supplies the
            // container. The activity comes from the fragment that owns the adapter.
            final View dialogView = LayoutInflater.from(this.fragment.fragment.getActivity()).inflate(R.layout.dialog_unlock, null);
            final AlertDialog dialog = new AlertDialog.Builder(this.fragment.fragment.getActivity()).setView(dialogView).create();
            AnalyticsTracker.getInstance().trackVideoButtonShown();
            dialogView.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog, 21));
            final View watchAd = dialogView.findViewById(R.id.watch_ad);
            // The watch-ad button is disabled when no video ad is ready for the pause placement.
            // This is checked once, while the dialog is built.
            watchAd.setEnabled(AdManager.hasVideoAd("pause"));
            watchAd.setOnClickListener(new ClickDispatcher(23, this, dialog));
            dialogView.findViewById(R.id.subscribe).setOnClickListener(new DialogDismissListener(dialog, 22));
            dialog.show();
            AnalyticsTracker.getInstance().recordSubscriptionExposure("video_picture_unlock_pop_entrance");
            return;
        }
        // Unlockable is checked first, so an item marked both unlockable and premium still gets
        // the unlock dialog.
        if (this.premium) {
            Premium2Activity.start(view.getContext());
            return;
        }
        // Only this last path updates selectedPosition; the dialog and premium paths leave it
        // unchanged.
        this.fragment.selectedPosition = this.position;
        ColorActivity.show(view.getContext(), this.pattern);
    }
}
