/*
 * Handles a tap on a locked page's unlock overlay. When a rewarded video may be offered, it builds
 * the unlock dialog, wires subscribe, watch-ad and cancel listeners that share the dialog and
 * activity, and shows it. Otherwise it opens the premium screen.
 */
package com.ixtafen.color.color;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.PremiumActivity;
import com.ixtafen.color.R;
import com.ixtafen.color.util.Utils;
import com.yifants.sdk.SDKAgent;

public class UnlockClickListener implements View.OnClickListener {
    public final ColorWheelAdapter adapter;

    public UnlockClickListener(ColorWheelAdapter colorWheelAdapter) {
        this.adapter = colorWheelAdapter;
    }

    @Override
    public void onClick(View v) {
        // The activity comes from the adapter's fragment, not from the tapped view.
        Activity activity = this.adapter.color2Fragment.getActivity();
        // The dialog is shown only when the "main" placement has a video and the
        // "switch_video_colors" switch allows it. Failing either check leads straight to the
        // premium screen.
        if (SDKAgent.hasVideo("main") && Utils.isAdEnable("switch_video_colors")) {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock, null);
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setView(dialogView).create();

            View sub = dialogView.findViewById(R.id.subscribe);
            sub.setOnClickListener(new SubscribeClickListener(this, dialog, activity));


            View wAd = dialogView.findViewById(R.id.watch_ad);
            // Availability of the watch button follows the "main" placement, on which the video
            // itself is shown.
            if (SDKAgent.hasVideo("main")) {
                wAd.setEnabled(true);
            } else {
                wAd.setEnabled(false);
            }
            // The watch listener keeps this listener, and through it the adapter and fragment, so
            // a reward can unlock the colours.
            wAd.setOnClickListener(new WatchAdClickListener(this, dialog, activity));

            dialogView.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this, dialog));

            Utils.showStyleDialog(dialog);
        } else {
            PremiumActivity.show(activity);
        }
    }
}
