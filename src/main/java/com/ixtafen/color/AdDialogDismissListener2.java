/*
 * Dismiss handler that records a declined dialog ad. If the shared clicked flag is still false
 * when the dialog is dismissed, it writes 0 under the ad's key in the "dialogAd" preferences and
 * logs the "click_dialog_ad_no" analytics event. A kind of 0 means the host is a GiftActivity, and
 * any other kind means an AdDialogFragment. Whoever sets clicked[0] must do so before the
 * dismissal, or a click is recorded as a decline.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.model.DialogAd;
import com.umeng.analytics.MobclickAgent;

public final class AdDialogDismissListener2 implements DialogInterface.OnDismissListener {
    /**
     * A one-element array, so the creator can flip clicked[0] after construction and this listener
     * reads the new value.
     */
    public final boolean[] clicked;
    public final DialogAd keySource;
    public final Object target;
    public final int kind;

    public AdDialogDismissListener2(Object target, boolean[] clicked, DialogAd keySource, int kind) {
        this.kind = kind;
        this.target = target;
        this.clicked = clicked;
        this.keySource = keySource;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogAd keySource = this.keySource;
        boolean[] clicked = this.clicked;
        Object target = this.target;
        switch (kind) {
            case 0:
                int i = GiftActivity.FLAG_NONE;
                GiftActivity target2 = (GiftActivity) target;
                if (!clicked[0]) {
                    SharedPreferences sp = target2.getSharedPreferences("dialogAd", 0);
                    sp.edit().putInt(keySource.key(), 0).apply();
                    MobclickAgent.onEvent(target2, "click_dialog_ad_no");
                    return;
                }
                return;
            default:
                AdDialogFragment fragment = (AdDialogFragment) target;
                Activity activity = fragment.getActivity();
                if (!clicked[0] && activity != null) {
                  SharedPreferences sp2 = activity.getSharedPreferences("dialogAd", 0);
                  sp2.edit().putInt(keySource.key(), 0).apply();
                  MobclickAgent.onEvent(activity, "click_dialog_ad_no");
                    return;
                }
                return;
        }
    }
}
