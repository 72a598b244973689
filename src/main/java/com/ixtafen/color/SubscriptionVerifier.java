/*
 * Checks a purchase against the server's quota answer. It updates the saved subscription state and
 * usage limits, and either notifies local listeners or forgets the expired purchase.
 */
package com.ixtafen.color;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ai.generation.QuotaInfo;
import com.ixtafen.color.AppGlobals.AdUtils;
import app.util.AppConfig;
import logging.AppLogger;
import prefs.PrefsUtil;
import app.reactive.AbstractSubscriber;

public final class SubscriptionVerifier extends AbstractSubscriber<QuotaInfo> {
    public final SubscribeActivity activity;
    public final String sku;
    public final String token;
    /**
     * When true, a successful check sends the ACTION_SUBSCRIBED local broadcast.
     */
    public final boolean sendBroadcast;

    public SubscriptionVerifier(SubscribeActivity activity, String sku, String token, boolean sendBroadcast) {
        this.activity = activity;
        this.sku = sku;
        this.token = token;
        this.sendBroadcast = sendBroadcast;
    }

    @Override
    public void onNext(QuotaInfo r) {
        // Stored before anything else, so the time of the last query is recorded whatever the
        // outcome.
        SubscribeActivity.lastHistoryQueryTime =
                System.currentTimeMillis();
        AppConfig.usageLimit = r.limit;
        boolean subscribed = r.subscribed;
        AppLogger.log("todayUsage sub:" + subscribed + " sku:" + sku);
        activity.subscriptionStore.setSubscribed(subscribed);
        // Runs after the subscribed flag is saved, so it reads the new state.
        activity.maybeShowSubRetrieve();
        if (subscribed) {
            // Remaining usage is the limit minus used count. For example, a limit of 20 with 5
            // used leaves 15.
            activity.subscriptionStore.setRemainingUsage(AppConfig.usageLimit - r.count);
            if (sendBroadcast) {
                LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(new Intent("ACTION_SUBSCRIBED"));
            }
        } else {
            // The token is saved as expired before the bought SKU is cleared and the purchase flag
            // reset.
            PrefsUtil.putString(activity,
                    "EXPIRED_PURCHASE_TOKEN", token);
            AdUtils.clearBoughtSku(activity);
            activity.subscriptionStore.setPurchased(false);
        }
    }

    @Override
    public void onError(Throwable t) {}

    @Override
    public void onCompleted() {}
}
