// Stand-in for the Facebook SDK's in-app purchase logger wrapper: its renamed purchase-history
// step; the SDK has no billing client here, so there is no history to read.
package com.facebook.appevents.iap;

public class InAppPurchaseBillingClientWrapper {
    public static void a(InAppPurchaseBillingClientWrapper wrapper, Runnable queryPurchaseRunnable) {
    }
}
