// Stand-in for Google Play Billing (not served by Maven Central; the real one talks to the Play
// Store): only the members the app calls. No store is reachable here, so it answers unpaid: every
// purchase flow is refused, and queries find no product and no purchase.
// Test-only: the package-private set paidProducts (reachable only from test code placed in this
// package) makes the store sell and report the products in it; nothing in the app touches it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /** Test-only: products the store sells and reports as owned. Empty outside tests. */
    static final Set<String> paidProducts = new CopyOnWriteArraySet<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public boolean isReady() { return true; }

    /**
     * No store to pay: the flow is refused. The listener hears BILLING_UNAVAILABLE with no
     * purchase, and the returned result says the same. (A test may have marked the product paid.)
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList == null || params.productDetailsParamsList.isEmpty()
                ? null : params.productDetailsParamsList.get(0).productDetails.getProductId();
        final BillingResult result;
        final List<Purchase> purchases = new ArrayList<>();
        if (productId != null && paidProducts.contains(productId)) {
            result = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
            purchases.add(ownedPurchase(productId));
        } else {
            result = BillingResult.newBuilder().setResponseCode(BillingResponseCode.BILLING_UNAVAILABLE)
                    .setDebugMessage("Billing is unavailable here").build();
        }
        if (listener != null) {
            main.post(() -> listener.onPurchasesUpdated(result, purchases));
        }
        return result;
    }

    /** Restore finds nothing (outside tests). */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        final BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
        final List<Purchase> owned = ownedPurchases();
        main.post(() -> responseListener.onQueryPurchasesResponse(ok, owned));
    }

    /** The purchases the store reports as owned: those of paidProducts. */
    public static List<Purchase> ownedPurchases() {
        List<Purchase> owned = new ArrayList<>();
        for (String id : paidProducts) owned.add(ownedPurchase(id));
        return owned;
    }

    private static Purchase ownedPurchase(String productId) {
        try {
            return new Purchase(new org.json.JSONObject()
                    .put("orderId", "GPA." + productId)
                    .put("productId", productId)
                    .put("purchaseToken", "token." + productId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("acknowledged", true).toString(), "");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void endConnection() {}
}
