/*
 * Wraps the billing helper library for one attached activity at a time. The constructor sets up
 * purchase verification and the in-app and subscription SKU lists. The public query and purchase
 * methods hand off to the helper, whose callbacks return here and are passed on to the activity
 * last given to setActivity. Results are passed on only while an activity is attached, and any
 * that arrive with none attached are dropped. Purchase starts, errors, cancels and completions
 * also go to the event tracker, with lastSku standing in for outcomes that carry no purchase.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ixtafen.util.Logs;
import com.yifants.sdk.purchase.GoogleBillingUtil;
import com.yifants.sdk.purchase.GooglePurchase;
import com.yifants.sdk.purchase.VerifyPurchaseUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Billing implements GoogleBillingUtil.OnStartSetupFinishedListener,
        GoogleBillingUtil.OnQueryFinishedListener,
        GoogleBillingUtil.OnQueryUnConsumeOrderListener,
        GoogleBillingUtil.OnPurchaseFinishedListener,
        GoogleBillingUtil.OnConsumeFinishedListener,
        GoogleBillingUtil.OnQueryPurchasesAsyncListener,
        VerifyPurchaseUtil.OnVerifyPurchaseListener,
        GoogleBillingUtil.OnQueryHistoryQurchaseListener {
    /**
     * True after construction and after a successful setup callback. A setup failure sets it
     * false, while onSetupError leaves it as it was.
     */
    public boolean billingInited;
    private Activity activity;
    private GoogleBillingUtil googleBillingUtil;
    private VerifyPurchaseUtil verifyPurchaseUtil;
    private OnPurchasesUpdateListener onPurchasesUpdateListener;
    private OnSkuDetailsListener onSkuDetailsListener;
    private OnConsumeListener onConsumeListener;
    private OnBillingSetupFinishListener onBillingSetupFinishListener;
    private OnPurchaseHistoryListener onPurchaseHistoryListener;
    /**
     * SKU of the latest purchaseInApp or purchaseSubs call, starting empty. The error and cancel
     * callbacks report it because they receive no purchase of their own.
     */
    private String lastSku = "";

    private String obfuscatedId;

    public Billing(Context context) {
        // Reads billing_id from the private .billing preferences, or creates a random UUID if it
        // is empty. apply stores it asynchronously, so later launches reuse the same value.
        SharedPreferences pref = context.getSharedPreferences(".billing", Context.MODE_PRIVATE);
        obfuscatedId = pref.getString("billing_id", "");
        if (TextUtils.isEmpty(obfuscatedId)) {
            obfuscatedId = UUID.randomUUID().toString();
            pref.edit().putString("billing_id", obfuscatedId).apply();
        }

        // Verification is built first because the billing helper below takes it for automatic
        // purchase verification.
        verifyPurchaseUtil = VerifyPurchaseUtil.getInstance()
                .setMaxVerifyTime(15)
                .setOnVerifyPurchaseListener(this)
                .build(context);

        googleBillingUtil = GoogleBillingUtil.getInstance()
                .setDebugAble(false)
                .setAutoVerifyPurchase(verifyPurchaseUtil)
                .setInAppSKUS(context.getResources().getStringArray(R.array.inapp_skus))
                .setSubsSKUS(context.getResources().getStringArray(R.array.subs_skus))
                .setAutoConsumeAsync(false)
                .setOnStartSetupFinishedListener(this)
                .setOnQueryFinishedListener(this)
                .setOnQueryUnConsumeOrderListener(this)
                .setOnPurchaseFinishedListener(this)
                .setOnConsumeFinishedListener(this)
                .setOnQueryHistoryQurchaseListener(this)
                .setOnQueryPurchasesAsyncListener(this)
                .build(context);
        billingInited = true;
    }

    /**
     * The listener fields are set and cleared together with activity, so a non-null activity means
     * every listener field is non-null.
     */
    private boolean isAvailable() {
        return activity != null;
    }

    /**
     * Clears only when the given activity is still the attached one. An older activity being torn
     * down after a newer one attached therefore does not detach the newer one.
     */
    public void unSetActivity(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            onPurchasesUpdateListener = null;
            onConsumeListener = null;
            onBillingSetupFinishListener = null;
            onSkuDetailsListener = null;
            onPurchaseHistoryListener = null;
        }
    }

    /**
     * The activity must implement all five listener interfaces or a cast throws
     * ClassCastException. Fields assigned before the failing cast keep their new values.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        onPurchasesUpdateListener = (OnPurchasesUpdateListener) activity;
        onConsumeListener = (OnConsumeListener) activity;
        onBillingSetupFinishListener = (OnBillingSetupFinishListener) activity;
        onSkuDetailsListener = (OnSkuDetailsListener) activity;
        onPurchaseHistoryListener = (OnPurchaseHistoryListener) activity;
    }

    @Override
    public void onSetupSuccess() {
        if (isAvailable()) {
            // Code 0 tells the activity setup succeeded; onSetupFail passes the helper's code
            // through instead.
            onBillingSetupFinishListener.onBillingSetupFinished(0);
        }
        billingInited = true;
        Logs.e("onSetupSuccess");
    }

    @Override
    public void onSetupError() {
        Logs.e("onSetupError");
    }

    @Override
    public void onSetupFail(int code) {
        if (isAvailable()) {
            onBillingSetupFinishListener.onBillingSetupFinished(code);
        }
        billingInited = false;
    }

    @Override
    public void onQuerySuccess(String tag, List<SkuDetails> skuDetailsList) {
        if (isAvailable()) {
            onSkuDetailsListener.onSkuDetailsResponse(0, toSkuDetails(skuDetailsList));
        }
    }

    @Override
    public void onQueryError() {

    }

    @Override
    public void onQueryFail(int what, String tag, List<SkuDetails> skuDetailsList) {
        if (isAvailable()) {
            onSkuDetailsListener.onSkuDetailsResponse(what, toSkuDetails(skuDetailsList));
        }
    }

    @Override
    public void onQueryUnConsumeSuccess(int what, List<GooglePurchase> googlePurchases) {

    }

    @Override
    public void onQueryUnConsumeFail(int what, String tag) {

    }

    @Override
    public void onRepeatConsume(String tag) {

    }

    @Override
    public void onPurchaseError(String tag) {
        if (isAvailable()) {
            // Reported as code -3 with an empty list rather than null, and tracked as pay_error
            // for the last requested SKU.
            onPurchasesUpdateListener.onPurchasesUpdated(-3, Collections.<Purchase>emptyList());
            YFEventTracker.getInstance().trackPurchase("pay_error", lastSku);
        }
    }

    @Override
    public void onPurchaseFailed(int what) {
        if (isAvailable()) {
            onPurchasesUpdateListener.onPurchasesUpdated(what, Collections.<Purchase>emptyList());
            YFEventTracker.getInstance().trackPurchase("pay_error", lastSku);
        }
    }

    @Override
    public void onPurchaseCanceled() {
        if (isAvailable()) {
            // A cancel is sent as code 1 with an empty list and tracked as pay_cancel.
            onPurchasesUpdateListener.onPurchasesUpdated(1, Collections.<Purchase>emptyList());
            YFEventTracker.getInstance().trackPurchase("pay_cancel", lastSku);
        }
    }

    @Override
    public void onPurchasePending(int what, Purchase purchase) {

    }

    @Override
    public void onPurchaseCompleted(int what, Purchase purchase) {
        // The single purchase is wrapped in a list to fit the listener signature. Tracking uses
        // its first SKU and its order id.
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        if (isAvailable()) {
            onPurchasesUpdateListener.onPurchasesUpdated(what, purchases);
            YFEventTracker.getInstance().trackPurchase("pay_ok", purchase.getSkus().get(0), purchase.getOrderId());
        }
    }

    @Override
    public void onConsumeSuccess(String key) {
        if (isAvailable()) {
            onConsumeListener.onConsumeResponse(0, key);
        }
    }

    @Override
    public void onConsumeFail(int what, String tag) {
        if (isAvailable()) {
            onConsumeListener.onConsumeResponse(what, tag);
        }
    }

    @Override
    public void onPurchaseHistoryResponse(String tag, int what, List<Purchase> purchases) {
        if (isAvailable()) {
            // This callback and onQueryPurchasesAsyncCallback both feed the same history listener.
            // The async one always sends code 0 and drops skuType.
            onPurchaseHistoryListener.onPurchaseHistoryResponse(what, purchases);
        }
    }

    @Override
    public void onQueryPurchasesAsyncCallback(String skuType, List<Purchase> purchases) {
        if (isAvailable()) {
            onPurchaseHistoryListener.onPurchaseHistoryResponse(0, purchases);
        }
    }

    @Override
    public void onVerifyError(int what, GooglePurchase purchase) {

    }

    @Override
    public void onVerifyFinish(GooglePurchase purchase) {

    }

    /**
     * Starts two queries that complete separately through onQuerySuccess or onQueryFail, so the
     * SKU listener can be called once per product type.
     */
    public void querySkuDetails() {
        googleBillingUtil.queryInventoryInApp();
        googleBillingUtil.queryInventorySubs();
    }

    public void queryPurchaseHistoryInApp() {
        googleBillingUtil.queryHistoryInApp();
    }

    /**
     * Calls the helper's purchases query for subscriptions, not its history query.
     */
    public void queryPurchaseHistorySubs() {
        googleBillingUtil.queryPurchasesSubs();
    }

    public void queryPurchases() {
        googleBillingUtil.queryPurchasesInApp();
    }

    public void consumeAsync(String orderId) {
        googleBillingUtil.consumeAsync(orderId);
    }

    /**
     * lastSku is updated after the helper call returns, then pay_start is tracked with it.
     */
    public void purchaseInApp(Activity activity, String productIdentifier) {
        googleBillingUtil.purchaseInApp(activity, productIdentifier);
        lastSku = productIdentifier;
        YFEventTracker.getInstance().trackPurchase("pay_start", lastSku);
    }

    public void purchaseSubs(Activity activity, String productIdentifier) {
        googleBillingUtil.purchaseSubs(activity, productIdentifier);
        lastSku = productIdentifier;
        YFEventTracker.getInstance().trackPurchase("pay_start", lastSku);
    }

    /**
     * Copies into a new list and turns null into an empty list, so listeners always receive a
     * non-null list of their own.
     */
    public List<SkuDetails> toSkuDetails(List<SkuDetails> skuDetailsList) {
        List<SkuDetails> skuDetails = new ArrayList<>();
        if (skuDetailsList != null) {
            for (SkuDetails detail : skuDetailsList) {
                skuDetails.add(detail);
            }
        }

        return skuDetails;
    }

    /**
     * Completion sends the helper's code with the purchase. Error, failure and cancel send -3, the
     * helper's code or 1, each with an empty list.
     */
    public interface OnPurchasesUpdateListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    public interface OnSkuDetailsListener {
        void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
    }

    public interface OnPurchaseHistoryListener {
        void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesHistory);
    }

    public interface OnConsumeListener {
        void onConsumeResponse(int responseCode, String tag);
    }

    public interface OnBillingSetupFinishListener {
        void onBillingSetupFinished(int responseCode);
    }
}
