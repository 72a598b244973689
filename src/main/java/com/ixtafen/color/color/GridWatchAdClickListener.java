/*
 * Starts the rewarded video from the list row's unlock dialog. It guards against repeat taps with
 * adPending, which GridAdRewardListener clears on a reward or on close.
 */
package com.ixtafen.color.color;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.util.Utils;

public class GridWatchAdClickListener implements View.OnClickListener {
    public boolean adPending;
    public final GridUnlockClickListener unlockListener;
    public final AlertDialog dialog;
    public final Activity activity;

    public GridWatchAdClickListener(GridUnlockClickListener gridUnlockClickListener, AlertDialog dialog, Activity activity) {
        this.unlockListener = gridUnlockClickListener;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.adPending) {
            this.adPending = true;
            this.dialog.dismiss();
            // The one-shot listener is registered before the video is shown, so the reward from
            // this video reaches this row's adapter.
            Utils.setOneshotAdListener(new GridAdRewardListener(this));
            Utils.showVideo("main");
        }
    }
}
