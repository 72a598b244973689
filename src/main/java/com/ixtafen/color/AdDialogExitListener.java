/*
 * Handles a dialog button that stores 0 under the ad's key in the private "dialogAd" preferences
 * and then finishes the hosting activity.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.model.DialogAd;

public final class AdDialogExitListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final DialogAd adInfo;

    public AdDialogExitListener(MainActivity activity, DialogAd adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final MainActivity activity = this.activity;

        SharedPreferences preferences = activity.getSharedPreferences("dialogAd", Context.MODE_PRIVATE);
        // The write is handed to SharedPreferences before finish(), so the key is already updated
        // in memory when the activity begins to close.
        preferences.edit().putInt(adInfo.key(), 0).apply();
        activity.finish();
    }
}
