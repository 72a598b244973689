/*
 * Starts the rewarded video from the pager's unlock dialog. It blocks repeat taps with adPending,
 * which AdRewardListener clears on a reward or on close.
 */
package com.ixtafen.color.color;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.util.Utils;

public class WatchAdClickListener implements View.OnClickListener {
    public boolean adPending;
    public final UnlockClickListener unlockListener;
    public final AlertDialog dialog;
    public final Activity activity;

    public WatchAdClickListener(UnlockClickListener unlockClickListener, AlertDialog dialog, Activity activity) {
        this.unlockListener = unlockClickListener;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While a video is pending, further taps do nothing.
        if (!this.adPending) {
            this.adPending = true;
            this.dialog.dismiss();
            // The listener is registered before showVideo so the reward from this video reaches
            // it.
            Utils.setOneshotAdListener(new AdRewardListener(this));
            Utils.showVideo("main");
        }
    }
}
