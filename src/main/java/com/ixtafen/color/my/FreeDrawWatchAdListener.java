/*
 * Click handler for the free-draw unlock dialog's watch-ad button. It dismisses the dialog,
 * registers a FreeDrawAdCallback in the global AppHelper.prefsHolder slot, then asks for the
 * "main" video ad.
 */
package com.ixtafen.color.my;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.AppHelper;

public final class FreeDrawWatchAdListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final Activity activity;
    public final TouchHandler owner;
    /**
     * Set on the first tap and cleared by FreeDrawAdCallback when the ad or its reward screen
     * closes; taps in between are ignored so only one ad request is made.
     */
    public boolean clicked;

    public FreeDrawWatchAdListener(TouchHandler owner, AlertDialog dialog, Activity activity) {
        this.owner = owner;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View p1) {
        if (clicked) return;
        clicked = true;
        dialog.dismiss();
        // The callback must be stored before showVideoAd, because the ad events are delivered
        // through that slot.
        AppHelper.prefsHolder = new FreeDrawAdCallback(this);
        AppHelper.showVideoAd("main");
    }
}
