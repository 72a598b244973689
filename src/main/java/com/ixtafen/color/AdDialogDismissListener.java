/*
 * When the dialog is dismissed and slot 0 of the flag array is still false, stores 0 under the
 * ad's key in the private "dialogAd" preferences and logs a decline event with MobclickAgent.
 * Because the array itself is final but its slot is not, another listener can change the flag
 * after this object is built.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;
import app.model.DialogAd;

public final class AdDialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    /**
     * Read only at dismissal, not at construction; a true value skips both the preference write
     * and the event.
     */
    public final boolean[] adShown;
    public final DialogAd adInfo;

    public AdDialogDismissListener(MainActivity activity, boolean[] adShown, DialogAd adInfo) {
        this.activity = activity;
        this.adShown = adShown;
        this.adInfo = adInfo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!adShown[0]) {
            SharedPreferences preferences = activity.getSharedPreferences("dialogAd", Context.MODE_PRIVATE);
            // apply() hands the write off without blocking, so the dismiss callback returns at
            // once.
            preferences.edit().putInt(adInfo.key(), 0).apply();
            MobclickAgent.onEvent(activity, "click_dialog_ad_no");
        }
    }
}
