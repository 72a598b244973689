/*
 * Connects the Play billing helper and BillingClient to the rest of the app. It starts in-app and
 * subscription purchases, records purchase tokens and free-trial products, and passes results to
 * callback objects held in its fields. Most callbacks do nothing unless an activity is attached,
 * so activity must be set before results arrive. Product details from a successful query are
 * stored and scanned for a free first pricing phase, and that trial set later adds a "_free"
 * suffix to purchase analytics. A subscription upgrade needs both a stored token for the old
 * product and loaded details for the new one.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.AppConfig;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.yifants.sdk.purchase.GoogleBillingUtil;
import com.yifants.sdk.purchase.GoogleDetails;
import com.yifants.sdk.purchase.GooglePurchase;
import com.yifants.sdk.purchase.VerifyPurchaseUtil;

import logging.AppLogger;
import prefs.PrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class PurchaseManager implements VerifyPurchaseUtil.OnVerifyPurchaseListener, GoogleBillingUtil.OnConsumeFinishedListener, GoogleBillingUtil.OnPurchaseFinishedListener, GoogleBillingUtil.OnQueryFinishedListener, GoogleBillingUtil.OnQueryUnConsumeOrderListener, GoogleBillingUtil.OnStartSetupFinishedListener, GoogleBillingUtil.OnQueryHistoryQurchaseListener, GoogleBillingUtil.OnQueryPurchasesAsyncListener, ProductDetailsResponseListener {
    /**
     * Recomputed after each successful product-details response: true when weekly_vip_new has an
     * offer whose first phase is free.
     */
    public static boolean weeklyVipEligible;
    public Activity activity;
    public GoogleBillingUtil billingUtil;
    public boolean billingReady;
    public BillingClient billingClient;
    public CallContext purchaseCallback;
    public ThreadPool consumeCallback;
    public ProfileFieldAdapter setupCallback;
    public ParamsBuilder queryCallback;
    public Parameters historyCallback;
    public String currentSku;
    public List<ProductDetails> productDetails;
    /**
     * Maps a subscription product id to its purchase token. Filled only from purchased
     * subscriptions in onQueryPurchasesAsyncCallback and read by subscribe when replacing an old
     * plan.
     */
    public HashMap<String, String> purchaseTokens;
    /**
     * Products with a free first pricing phase. It only grows in onProductDetailsResponse and only
     * shrinks when that product is bought.
     */
    public HashSet<String> freeTrialSkus;

    public final boolean isAttached() {
        return activity != null;
    }

    /**
     * currentSku is kept so that later cancel and failure analytics can name the product. The
     * ACTION_LOAD broadcast carries EXTRA_DATA true.
     */
    public final void buyInApp(Activity activity, String productId) {
        billingUtil.purchaseInApp(activity, productId);
        currentSku = productId;
        AnalyticsTracker.getInstance().trackPurchaseEvent("pay_start", productId, null);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_LOAD").putExtra("EXTRA_DATA", true));
    }

    /**
     * With an old product id, this launches a replacement flow directly on BillingClient; without
     * one, it makes a plain subscription purchase through the helper. Both early returns skip the
     * currentSku update and the analytics.
     */
    public final void subscribe(Activity activity, String productId, String oldProductId) {
        if (!TextUtils.isEmpty(oldProductId)) {
            if (!purchaseTokens.containsKey(oldProductId)) {
                AppLogger.info("no purchaseToken sku:" + oldProductId);
                return;
            }

            ProductDetails productDetails = null;
            // The lookup is for the new productId and needs productDetails to have been filled by
            // a successful details response first.
            for (ProductDetails details : this.productDetails) {
                if (details.getProductId().equals(productId)) {
                    productDetails = details;
                    break;
                }
            }
            if (productDetails == null) {
                AppLogger.info("no productDetails sku:" + oldProductId);
                return;
            }

            // Only the first subscription offer's token is used.
            String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .setOfferToken(offerToken)
                                    .build()))
                    .setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(purchaseTokens.get(oldProductId))
                                    .setSubscriptionReplacementMode(2)
                                    .build())
                    .build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } else {
            billingUtil.purchaseSubs(activity, productId);
        }
        currentSku = productId;
        AnalyticsTracker.getInstance().trackPurchaseEvent("pay_start", productId, null);
    }

    @Override
    public void onVerifyFinish(GooglePurchase purchase) {

    }

    @Override
    public void onVerifyError(int responseCode, GooglePurchase purchase) {

    }

    @Override
    public void onPurchaseCompleted(int responseCode, Purchase purchase) {
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        if (isAttached()) {
            // Only the first SKU of the purchase is considered.
            String sku = purchase.getSkus().get(0);
            if (freeTrialSkus.contains(sku)) {
                sku += "_free";
                UserSession session = UserSession.getInstance(activity);
                session.trialOrderId = purchase.getOrderId();
                PrefsUtil.putString(session.prefs, "trialOrderId", session.trialOrderId);
            }
            purchaseCallback.handlePurchaseResult(responseCode, purchases);
            AnalyticsTracker.getInstance().trackPurchaseEvent("pay_ok", sku, purchase.getOrderId());
            freeTrialSkus.remove(purchase.getSkus().get(0));
            if ("weekly_vip_new".equals(purchase.getSkus().get(0))) {
                AppConfig.weeklyVipActive = false;
            }
        }
    }

    @Override
    public void onPurchasePending(int responseCode, Purchase purchase) {

    }

    @Override
    public void onPurchaseCanceled() {
        if (isAttached()) {
            // A cancel is reported as USER_CANCELED with an empty purchase list.
            purchaseCallback.handlePurchaseResult(BillingClient.BillingResponseCode.USER_CANCELED, Collections.emptyList());
            AnalyticsTracker.getInstance().trackPurchaseEvent("pay_cancel", currentSku, null);
        }
    }

    @Override
    public void onPurchaseFailed(int responseCode) {
        if (isAttached()) {
            purchaseCallback.handlePurchaseResult(responseCode, Collections.emptyList());
            AnalyticsTracker.getInstance().trackPurchaseEvent("pay_error", currentSku, null);
        }
    }

    @Override
    public void onPurchaseError(String s) {
        if (isAttached()) {
            // The helper gives only a message here, so the fixed code -3 is passed on with an
            // empty list.
            purchaseCallback.handlePurchaseResult(-3, Collections.emptyList());
            AnalyticsTracker.getInstance().trackPurchaseEvent("pay_error", currentSku, null);
        }
    }

    @Override
    public void onRepeatConsume(String message) {

    }

    @Override
    public void onConsumeFail(int responseCode, String message) {
        if (isAttached()) {
            AppLogger.info("onConsumeResponse:" + responseCode);
        }
    }

    @Override
    public void onConsumeSuccess(String message) {
        if (isAttached()) {
            AppLogger.info("onConsumeResponse:0");
        }
    }

    @Override
    public void onPurchaseHistoryResponse(String s, int responseCode, List history) {
        if (isAttached()) {
            historyCallback.onPurchaseHistoryResponse(s, responseCode, history);
        }
    }

    @Override
    public void onQueryError() {
    }

    @Override
    public void onQueryUnConsumeSuccess(int responseCode, List purchases) {
    }

    @Override
    public void onQueryUnConsumeFail(int responseCode, String message) {
    }

    @Override
    public void onQuerySuccess(String type, List details) {
        // The helper's GoogleDetails are unwrapped into ProductDetails, and a null list becomes
        // empty. Prices are updated, and then the same trial scan runs as for a direct
        // BillingClient response.
        if (isAttached()) {
            List<ProductDetails> productDetails = new ArrayList<>();
            if (details != null) {
                for (GoogleDetails detail : (List<GoogleDetails>) details) {
                    productDetails.add(detail.getProductDetails());
                }
            }
            queryCallback.updateProductPrices(BillingClient.BillingResponseCode.OK, productDetails);
            onProductDetailsResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), productDetails);
        }
    }

    @Override
    public void onQueryFail(int responseCode, String message, List details) {
        if (isAttached()) {
            List<ProductDetails> productDetails = new ArrayList<>();
            if (details != null) {
                for (GoogleDetails detail : (List<GoogleDetails>) details) {
                    productDetails.add(detail.getProductDetails());
                }
            }
            // On failure, any details received still reach the price update but are not stored or
            // scanned for trials.
            queryCallback.updateProductPrices(responseCode, productDetails);
        }
    }

    @Override
    public void onQueryPurchasesAsyncCallback(String s, List list) {
        if (!isAttached()) {
            return;
        }

        // Tokens are recorded only for subscription queries, keyed by the first product id, and
        // purchases that are not in the PURCHASED state are skipped. Results of every type are
        // still forwarded to historyCallback.
        if (BillingClient.SkuType.SUBS.equals(s)) {
            for (Purchase purchase : (List<Purchase>) list) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchaseTokens.put(purchase.getProducts().get(0), purchase.getPurchaseToken());
                }
            }
        }
        historyCallback.onPurchaseHistoryResponse(s, BillingClient.BillingResponseCode.OK, list);
    }

    @Override
    public void onSetupSuccess() {
        if (isAttached()) {
            setupCallback.onBillingSetupResult(BillingClient.BillingResponseCode.OK);
        }
        // billingReady is updated even when no activity is attached.
        billingReady = true;
        AppLogger.info("onSetupSuccess");
    }

    @Override
    public void onSetupFail(int responseCode) {
        if (isAttached()) {
            setupCallback.onBillingSetupResult(responseCode);
        }
        billingReady = false;
    }

    @Override
    public void onSetupError() {
        AppLogger.error("onSetupError");
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetails) {
        // A non-OK response leaves the earlier details and trial set unchanged.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            this.productDetails = productDetails;
            for (ProductDetails details : productDetails) {
                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = details.getSubscriptionOfferDetails();
                if (subscriptionOfferDetails != null) {
                    for (ProductDetails.SubscriptionOfferDetails offerDetail : subscriptionOfferDetails) {
                        List<ProductDetails.PricingPhase> phases = offerDetail.getPricingPhases().getPricingPhaseList();
                        // a free first pricing phase marks a trial offer
                        if (phases.get(0).getPriceAmountMicros() <= 0) {
                            freeTrialSkus.add(details.getProductId());
                            if ("weekly_vip_new".equals(details.getProductId())) {
                                AppConfig.weeklyVipActive = true;
                            }
                        }
                    }
                }
            }
            weeklyVipEligible = freeTrialSkus.contains("weekly_vip_new");
            AppLogger.info("onProductDetailsResponse");
        }
    }
}
