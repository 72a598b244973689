/*
 * Connects the free-draw palette to FreeDrawActivity's tintView. A chosen colour is copied to the
 * tint, and editing a slot opens the shared colour picker seeded with the current tint. The reset
 * event goes one of two ways, depending on a remote switch. With the switch on, it shows an unlock
 * dialog with subscribe, watch-video and cancel buttons. With the switch off, it opens the premium
 * screen.
 */
package com.ixtafen.color.my;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.brush2.ColorItem;
import app.brush2.ColorSelectionListener;
import app.util.AppHelper;

import com.inapp.incolor.R;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.popup.PopupFragment;

/**
 * Palette events of FreeDrawActivity (as PixelArtColorListener is for the pixel-art screen):
 * choosing a colour, editing a slot and unlocking the locked colours.
 */
public final class TouchHandler implements ColorSelectionListener {
    public final FreeDrawActivity activity;

    public TouchHandler(FreeDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorChanged(ColorItem color, int position) {
        // Only color1 of the item reaches the tint view; position is not read.
        activity.tintView.setColor(color.color1);
    }

    @Override
    public final void onSelectIndex(int index) {
        // The picked colour returns through FreeDrawColorCallback, which replaces that slot.
        PopupFragment.showColorPicker(activity.getFragmentManager(), new FreeDrawColorCallback(this, index), activity.tintView.getColor());
    }

    @Override
    public final void onReset() {
        FreeDrawActivity self = activity;
        // With the "switch_video_colors" flag on, the dialog is built by hand from dialog_unlock.
        // Each of its three buttons gets a listener that is handed the same dialog.
        if (AppHelper.isAdEnabled("switch_video_colors")) {
            View dialogView = LayoutInflater.from(self).inflate(R.layout.dialog_unlock, null);
            AlertDialog dialog = new AlertDialog.Builder(self).setView(dialogView).create();
            dialogView.findViewById(R.id.subscribe).setOnClickListener(new SubscribeDialogListener(dialog, self, 1));
            View ad = dialogView.findViewById(R.id.watch_ad);
            // The watch-ad button stays in the dialog but is disabled while no "pause" video ad is
            // available.
            ad.setEnabled(config.RemoteConfig.hasVideoAd("pause"));
            ad.setOnClickListener(new FreeDrawWatchAdListener(this, dialog, self));
            dialogView.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog, 3));
            AppHelper.showDialog(dialog);
            // Recorded once per showing of the dialog, not per button press.
            AnalyticsTracker.getInstance().recordSubscriptionExposure("color_wheel_pop_entrance");
        } else {
            // With the switch off, the premium screen opens directly and no exposure event is
            // recorded here.
            Premium2Activity.start(self);
        }
    }
}
