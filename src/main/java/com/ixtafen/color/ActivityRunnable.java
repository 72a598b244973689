/*
 * Opens the subscription dialog for the stored activity and passes the weekly eligibility flag
 * from PurchaseManager. AdCallback posts this runnable to the UI thread after an ad completes.
 */
package com.ixtafen.color;

import android.app.Activity;

import com.ixtafen.color.AppGlobals.AdUtils;

public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Activity activity;

    public ActivityRunnable(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both branches do the same work, so the result does not depend on kind. The flag is read
        // when run() executes, not when the runnable is built.
        switch (kind) {
            case 0:
                boolean weeklySubInsider = PurchaseManager.weeklyVipEligible;
                AdUtils.showSubscribeDialog(activity, weeklySubInsider, null);
                break;
            default:
                boolean weeklySubInsider2 = PurchaseManager.weeklyVipEligible;
                AdUtils.showSubscribeDialog(activity, weeklySubInsider2, null);
                break;
        }
    }
}
