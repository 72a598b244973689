/*
 * Handles a tap on a locked row's unlock overlay. When a rewarded video may be offered, it builds
 * the unlock dialog and wires subscribe, watch-ad and cancel listeners that share the dialog and
 * the activity. Otherwise it opens the premium screen directly.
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

public class GridUnlockClickListener implements View.OnClickListener {
    public final ColorWheelAdapter0 adapter;
    public final ColorWheelAdapter0.ViewHolder holder;

    public GridUnlockClickListener(ColorWheelAdapter0 adapter, ColorWheelAdapter0.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    public void onClick(View view) {
        // The row's context is cast to Activity, so the row must have been inflated from an
        // activity context.
        Activity mainActivity = (Activity) this.holder.itemView.getContext();
        // The dialog is shown only when the "main" placement has a video and the
        // "switch_video_colors" switch is on. Failing either check opens the premium screen
        // instead.
        if (SDKAgent.hasVideo("main") && Utils.isAdEnable("switch_video_colors")) {
            View unlockDialog = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_unlock, null);
            AlertDialog alertDialog = new AlertDialog.Builder(mainActivity).setView(unlockDialog).create();

            View subscribeView = unlockDialog.findViewById(R.id.subscribe);
            subscribeView.setOnClickListener(new GridSubscribeClickListener(this, alertDialog, mainActivity));


            View watchAdView = unlockDialog.findViewById(R.id.watch_ad);
            // Availability of the watch button follows the "main" placement, on which the video
            // itself is shown.
            if(SDKAgent.hasVideo("main")) {
                watchAdView.setEnabled(true);
            } else {
                watchAdView.setEnabled(false);
            }
            // The watch listener keeps this listener, and through it the adapter, so a reward can
            // lift the limit.
            watchAdView.setOnClickListener(new GridWatchAdClickListener(this, alertDialog, mainActivity));

            ((View) unlockDialog.findViewById(R.id.cancel)).setOnClickListener(new GridCancelClickListener(this, alertDialog));

            // The dialog is shown through the shared helper.
            Utils.showStyleDialog(alertDialog);
        } else {
            PremiumActivity.show(mainActivity);
        }
    }
}
