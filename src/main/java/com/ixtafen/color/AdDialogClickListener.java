/*
 * Click handler shared by two hosts: a type of 0 means the target is a GiftActivity, and any other
 * type means an AdDialogFragment. In both cases a click writes 0 under the ad's key in the
 * "dialogAd" preferences.
 */
package com.ixtafen.color;

import android.content.DialogInterface;

import app.model.DialogAd;

public final class AdDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final DialogAd dialogAd;
    public final Object target;

    public AdDialogClickListener(Object obj, DialogAd dialogAd, int i) {
        type = i;
        target = obj;
        this.dialogAd = dialogAd;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogAd dialogAd = this.dialogAd;
        Object obj = target;
        switch (type) {
            case 0:
                int flag = GiftActivity.FLAG_NONE;
                GiftActivity giftActivity = (GiftActivity) obj;
                giftActivity.getSharedPreferences("dialogAd", 0).edit().putInt(dialogAd.key(), 0).apply();
                return;
            default:
                AdDialogFragment adDialogFragment = (AdDialogFragment) obj;
                // The fragment reaches the same "dialogAd" store through its host activity, so
                // both branches use one key space for each ad.
                adDialogFragment.getActivity().getSharedPreferences("dialogAd", 0).edit().putInt(dialogAd.key(), 0).apply();
                return;
        }
    }
}
