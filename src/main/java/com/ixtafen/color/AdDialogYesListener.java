/*
 * Handles the dialog's confirm button. It sets the shared flag, logs an accept event, stores 0
 * under the ad's key in the "dialogAd" preferences, and launches the app built from the ad's
 * package. The launch goes through a static wrapper that logs the call and skips it when no intent
 * was produced.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import bitmap.BitmapUtils;
import com.safedk.android.utils.Logger;
import com.umeng.analytics.MobclickAgent;
import app.model.DialogAd;

public final class AdDialogYesListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final boolean[] clicked;
    public final DialogAd adInfo;

    public AdDialogYesListener(MainActivity activity, boolean[] clicked, DialogAd adInfo) {
        this.activity = activity;
        this.clicked = clicked;
        this.adInfo = adInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Set first, so any dismiss handling that reads slot 0 of the same array sees the dialog
        // as accepted.
        clicked[0] = true;
        final Context context = activity;
        MobclickAgent.onEvent(context, "click_dialog_ad_yes");
        SharedPreferences preferences = context.getSharedPreferences("dialogAd", Context.MODE_PRIVATE);
        final DialogAd adInfo = this.adInfo;
        preferences.edit().putInt(adInfo.key(), 0).apply();
        // The intent comes from adInfo.pkg; when getLaunchIntent yields null, the wrapper returns
        // without starting anything.
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, BitmapUtils.getLaunchIntent(context, adInfo.pkg));
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped silently, so the click then produces neither navigation nor an
        // error.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
