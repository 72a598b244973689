// Stand-in for the purchase SDK (com.yifants.sdk.purchase, the publisher family's wrapper of Play
// Billing; outside code, not on Maven Central): only the members the app calls. It runs over the
// Play Billing stand-in, so it answers unpaid: no purchase succeeds, restore finds nothing, and
// no purchase is ever verified. A product query lists the products the app handed it, each at a
// plain price (a subscription's by its period: week, month or year).
package com.yifants.sdk.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleBillingUtil {
    public interface OnStartSetupFinishedListener {
        void onSetupSuccess();
        void onSetupFail(int code);
        void onSetupError();
    }

    public interface OnQueryFinishedListener {
        void onQuerySuccess(String skuType, List<SkuDetails> list);
        void onQueryFail(int code, String skuType, List<SkuDetails> list);
        void onQueryError();
    }

    public interface OnQueryUnConsumeOrderListener {
        void onQueryUnConsumeSuccess(int code, List<GooglePurchase> purchases);
        void onQueryUnConsumeFail(int code, String tag);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseCompleted(int code, Purchase purchase);
        void onPurchasePending(int code, Purchase purchase);
        void onPurchaseFailed(int code);
        void onPurchaseCanceled();
        void onPurchaseError(String tag);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeSuccess(String purchaseToken);
        void onConsumeFail(int code, String purchaseToken);
        void onRepeatConsume(String purchaseToken);
    }

    public interface OnQueryHistoryQurchaseListener {
        void onPurchaseHistoryResponse(String skuType, int code, List<Purchase> purchases);
    }

    public interface OnQueryPurchasesAsyncListener {
        void onQueryPurchasesAsyncCallback(String skuType, List<Purchase> purchases);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    /** The Play Billing client (the app reads this field by its SDK name). */
    private BillingClient e;
    private String[] inAppSkus = new String[0];
    private String[] subsSkus = new String[0];
    private boolean autoConsume;
    private VerifyPurchaseUtil verifyUtil;
    private OnStartSetupFinishedListener setupListener;
    private OnQueryFinishedListener queryListener;
    private OnQueryUnConsumeOrderListener unConsumeListener;
    private OnPurchaseFinishedListener purchaseListener;
    private OnConsumeFinishedListener consumeListener;
    private OnQueryHistoryQurchaseListener historyListener;
    private OnQueryPurchasesAsyncListener purchasesListener;

    public static GoogleBillingUtil getInstance() { return new GoogleBillingUtil(); }

    public GoogleBillingUtil setDebugAble(boolean debug) { return this; }
    public GoogleBillingUtil setAutoVerifyPurchase(VerifyPurchaseUtil util) { verifyUtil = util; return this; }
    public GoogleBillingUtil setInAppSKUS(String[] skus) { inAppSkus = skus; return this; }
    public GoogleBillingUtil setSubsSKUS(String[] skus) { subsSkus = skus; return this; }
    public GoogleBillingUtil setAutoConsumeAsync(boolean auto) { autoConsume = auto; return this; }
    public GoogleBillingUtil setOnStartSetupFinishedListener(OnStartSetupFinishedListener l) { setupListener = l; return this; }
    public GoogleBillingUtil setOnQueryFinishedListener(OnQueryFinishedListener l) { queryListener = l; return this; }
    public GoogleBillingUtil setOnQueryUnConsumeOrderListener(OnQueryUnConsumeOrderListener l) { unConsumeListener = l; return this; }
    public GoogleBillingUtil setOnPurchaseFinishedListener(OnPurchaseFinishedListener l) { purchaseListener = l; return this; }
    public GoogleBillingUtil setOnConsumeFinishedListener(OnConsumeFinishedListener l) { consumeListener = l; return this; }
    public GoogleBillingUtil setOnQueryHistoryQurchaseListener(OnQueryHistoryQurchaseListener l) { historyListener = l; return this; }
    public GoogleBillingUtil setOnQueryPurchasesAsyncListener(OnQueryPurchasesAsyncListener l) { purchasesListener = l; return this; }

    /** Connects to the billing client; setup reports success on the main looper. */
    public GoogleBillingUtil build(Context context) {
        // Reports setup success without ever starting a connection. Play Billing's client only
        // serves calls after startConnection reports that setup finished, so no failure or error
        // callback can come from here.
        e = new BillingClient(context, (result, purchases) -> onPurchasesUpdated(result, purchases));
        main.post(() -> { if (setupListener != null) setupListener.onSetupSuccess(); });
        return this;
    }

    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (purchaseListener == null) return;
        int code = result.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase p : purchases) {
                if (p.getPurchaseState() == Purchase.PurchaseState.PENDING) purchaseListener.onPurchasePending(code, p);
                else purchaseListener.onPurchaseCompleted(code, p);
            }
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            purchaseListener.onPurchaseCanceled();
        } else {
            purchaseListener.onPurchaseFailed(code);
        }
    }

    /** A one-time product of the stand-in store has this plain price; a subscription one by its period. */
    private static final String PRICE = "$1.99";
    private static final long PRICE_MICROS = 1_990_000L;

    /** A query finds the products of that type the app handed over (setInAppSKUS, setSubsSKUS). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void queryInventory(final String skuType) {
        // Builds the list locally without asking any store, so every sku handed over is listed and
        // success is the only outcome. Play Billing's product query leaves out ids the store does
        // not know.
        final List found = new ArrayList(); // of GoogleDetails, as the SDK hands them on
        for (String sku : BillingClient.ProductType.SUBS.equals(skuType) ? subsSkus : inAppSkus) {
            found.add(new GoogleDetails(priced(sku, skuType)));
        }
        main.post(() -> { if (queryListener != null) queryListener.onQuerySuccess(skuType, (List<SkuDetails>) found); });
    }

    private static ProductDetails priced(String sku, String type) {
        if (!BillingClient.ProductType.SUBS.equals(type)) {
            return new ProductDetails(sku, type, new ProductDetails.OneTimePurchaseOfferDetails(PRICE, PRICE_MICROS, "USD"), null);
        }
        boolean week = sku.contains("week"), year = sku.contains("year") || sku.contains("annual");
        ProductDetails.PricingPhase phase = week ? new ProductDetails.PricingPhase(PRICE, PRICE_MICROS, "USD", "P1W")
                : year ? new ProductDetails.PricingPhase("$19.99", 19_990_000L, "USD", "P1Y")
                : new ProductDetails.PricingPhase("$4.99", 4_990_000L, "USD", "P1M");
        return new ProductDetails(sku, type, null, Collections.singletonList(new ProductDetails.SubscriptionOfferDetails(
                "offer." + sku, new ProductDetails.PricingPhases(Collections.singletonList(phase)))));
    }

    public void queryInventoryInApp() { queryInventory(BillingClient.ProductType.INAPP); }
    public void queryInventorySubs() { queryInventory(BillingClient.ProductType.SUBS); }

    private void queryPurchases(final String skuType) {
        e.queryPurchasesAsync(skuType, (result, purchases) -> {
            if (purchasesListener != null) purchasesListener.onQueryPurchasesAsyncCallback(skuType, purchases);
        });
    }

    public void queryPurchasesInApp() { queryPurchases(BillingClient.ProductType.INAPP); }
    public void queryPurchasesSubs() { queryPurchases(BillingClient.ProductType.SUBS); }

    public void queryHistoryInApp() {
        // Reads the purchases owned now rather than Play Billing's purchase history
        // (queryPurchaseHistoryAsync), which also lists consumed and expired purchases.
        e.queryPurchasesAsync(BillingClient.ProductType.INAPP, (result, purchases) -> {
            if (historyListener != null) historyListener.onPurchaseHistoryResponse(BillingClient.ProductType.INAPP, result.getResponseCode(), purchases);
        });
    }

    private void purchase(Activity activity, String sku, String type) {
        ProductDetails details = new ProductDetails(sku, type, null, null);
        e.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
                .build());
    }

    public void purchaseInApp(Activity activity, String sku) { purchase(activity, sku, BillingClient.ProductType.INAPP); }
    public void purchaseSubs(Activity activity, String sku) { purchase(activity, sku, BillingClient.ProductType.SUBS); }

    /** Consuming needs an owned purchase; the store owns none, so it fails as ITEM_NOT_OWNED. */
    public void consumeAsync(final String purchaseToken) {
        final List<String> owned = new ArrayList<>();
        for (Purchase p : BillingClient.ownedPurchases()) owned.add(p.getPurchaseToken());
        main.post(() -> {
            if (consumeListener == null) return;
            if (owned.contains(purchaseToken)) consumeListener.onConsumeSuccess(purchaseToken);
            else consumeListener.onConsumeFail(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, purchaseToken);
        });
    }
}
