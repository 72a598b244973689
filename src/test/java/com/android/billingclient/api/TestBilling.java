package com.android.billingclient.api;

/**
 * Test code only: marks a product paid in the billing stand-in (nothing in the app can), and lets
 * the local server know its purchase token, so the app's server re-check confirms it.
 */
public final class TestBilling {
    public static void pay(String productId) {
        BillingClient.paidProducts.add(productId);
        for (Purchase purchase : BillingClient.ownedPurchases()) {
            java.util.Map<String, Object> stored = new java.util.LinkedHashMap<>();
            stored.put("productId", purchase.getProducts().get(0));
            stored.put("purchaseTime", purchase.getPurchaseTime());
            localserver.Backend.set("purchases/" + purchase.getPurchaseToken(), stored);
        }
    }

    public static void clear() {
        for (Purchase purchase : BillingClient.ownedPurchases()) {
            localserver.Backend.set("purchases/" + purchase.getPurchaseToken(), null);
        }
        BillingClient.paidProducts.clear();
    }
}
