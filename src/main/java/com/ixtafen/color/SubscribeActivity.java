/*
 * Base activity for screens that sell subscriptions, lifetime unlocks and diamond packs through
 * Google Play Billing. The first instance builds one process-wide PurchaseManager wired to a
 * billing helper. Each instance attaches itself as that manager's callbacks in onCreate and
 * onResume, and detaches in onDestroy only if it is still the attached one. Purchase, history and
 * price results are handled in handlePurchaseResult, onPurchaseHistoryResponse and
 * updateProductPrices. These record ownership in preferences and the UserSession, send local
 * broadcasts and report analytics events. onPlanClicked maps a tapped plan button to a product ID
 * and starts the purchase, while onBillingSetupResult queries products and purchases once setup
 * has succeeded and setupFinished is set.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.ixtafen.notification.Notifications;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;
import com.umeng.analytics.MobclickAgent;
import com.yifants.sdk.purchase.GoogleBillingUtil;
import com.yifants.sdk.purchase.VerifyPurchaseUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import billing.BillingHost;
import com.ixtafen.color.AppGlobals.AdUtils;
import app.util.AppConfig;
import logging.AppLogger;
import app.reactive.Subscription;
import app.reactive.Observable2;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import prefs.PrefsUtil;
import prefs.PrefsUtil;

public abstract class SubscribeActivity extends BaseActivity
        implements BillingHost, Refreshable, CallContext, ThreadPool, ProfileFieldAdapter, ParamsBuilder, Parameters {

    /**
     * Set to true once a SUBS or INAPP history response has been processed; static, so it is
     * shared by every activity in the process.
     */
    public static boolean purchaseHistoryLoaded;
    /**
     * Created once by the first onCreate and shared by all instances; its callback fields point at
     * whichever activity attached last.
     */
    public static PurchaseManager billingController;
    /**
     * Compared against the current time in onPurchaseHistoryResponse to space out server
     * verifications.
     */
    public static long lastHistoryQueryTime;
    /**
     * Most recent verification subscription, cancelled in onDestroy; each new verification
     * replaces it.
     */
    public Subscription subscriptionDisposable;
    public boolean isMainScreen;
    public boolean finishAfterPurchase;
    public UserSession subscriptionStore;
    /**
     * -1 by default; a value of 2 makes the yearly button buy "annual_vip" instead of the
     * configured yearly product.
     */
    public int planVariant = -1;
    /**
     * Blocks repeated plan taps while a purchase flow is open; cleared at the start of every
     * purchase result.
     */
    public boolean purchaseInProgress;
    /**
     * Analytics event armed by onPlanClicked and sent then cleared by refresh after a successful
     * purchase.
     */
    public String pendingEventName;
    public boolean billingAvailable;
    /**
     * True from onResume until onStop, so it stays true while the activity is paused but still
     * visible.
     */
    public boolean resumed;
    /**
     * onBillingSetupResult and onPurchaseHistoryResponse do nothing until this is true.
     */
    public boolean setupFinished;
    /**
     * True only for MainActivity, and cleared once the retrieve screen is launched, so this
     * instance launches it at most once.
     */
    public boolean isMainActivity;
    /**
     * Set when a subscription is reported as already owned; the next subscription history entry
     * then forces server verification.
     */
    public boolean restoreQueued;
    /**
     * Last diamond purchase seen, consumed again on ITEM_ALREADY_OWNED; in-app history also stores
     * non-lifetime items here.
     */
    public Purchase pendingPurchase;

    /**
     * Logs the call and skips a null intent before starting the activity.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) { return; }
        context.startActivity(intent);
    }

    /**
     * Only the first product ID counts; a purchase with no products yields null, which every
     * caller treats as an empty SKU.
     */
    public static String getFirstProductId(Purchase purchase) {
        final List<String> productIds = purchase.getProducts();
        return productIds.isEmpty() ? null : productIds.get(0);
    }

    /**
     * Sorts each PURCHASED item by SKU: a diamond pack, a lifetime unlock ("vip" or
     * "full_access"), or else a subscription.
     */
    public final void handlePurchaseResult(int response, List purchases) {
        // Cleared before any early return so a new plan tap is accepted whatever the outcome.
        purchaseInProgress = false;
        boolean success = response == BillingClient.BillingResponseCode.OK;
        // ACTION_DONE goes out first for every response code, carrying whether the code was OK.
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent("ACTION_DONE").putExtra("EXTRA_DATA", success));

        if (response == BillingClient.BillingResponseCode.OK) {
            boolean normal = false;
            for (Purchase purchase : (List<Purchase>) purchases) {
                // Pending purchases are skipped and do not count toward normal.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;

                normal = true;
                String sku = getFirstProductId(purchase);
                if (TextUtils.isEmpty(sku)) continue;
                // The diamond path credits and consumes the purchase, then returns at once, so the
                // rest of the list and the setSubscribe and finish steps are skipped for this
                // call.
                if (sku.contains("diamond")) {
                    pendingPurchase = purchase;
                    AppLogger.log("start consume " + sku);
                    handleDiamondPurchased(pendingPurchase);
                    // The product has to be consumed to be bought again, because onCreate turns
                    // off automatic consumption.
                    billingController.billingUtil.consumeAsync(purchase.getPurchaseToken());
                    return;
                }

                boolean trackSubscribe = true;
                // Lifetime unlocks are kept as a flag and not as BOUGHT_SKU.
                if ("vip".equals(sku) || "full_access".equals(sku)) {
                    PrefsUtil.putBoolean(this, "BOUGHT_LIFETIME", true);
                    this.subscriptionStore.lifetimeBought = true;
                } else {
                    // Subscription SKU, token and order ID are persisted; onPlanClicked later
                    // reads BOUGHT_SKU back as the current plan.
                    PrefsUtil.putString(this, "BOUGHT_SKU", sku);
                    PrefsUtil.putString(this, "BOUGHT_SKU_TOKEN", purchase.getPurchaseToken());
                    PrefsUtil.putString(this, "BOUGHT_ORDER_ID", purchase.getOrderId());
                    subscriptionStore.setGenRemindDay(AppConfig.genRemindDay);
                    // A SKU in the manager's freeTrialSkus counts as a trial, which sends its own
                    // Adjust event in place of the subscribe event.
                    boolean trial = billingController.freeTrialSkus.contains(sku);
                    subscriptionStore.setTrial(trial);
                    if (trial) {
                        trackSubscribe = false;
                        Adjust.trackEvent(new AdjustEvent("7bxibt"));
                    }
                    subscriptionStore.setLastPurchaseTime(purchase.getPurchaseTime(), false);
                }

                Notifications.setIsPaidUser();
                if (trackSubscribe)
                    Adjust.trackEvent(new AdjustEvent("cxxzyo"));
            }
            // normal is true if at least one PURCHASED item reached the loop body, even one with
            // an empty SKU; it is false for an empty or all-pending list.
            subscriptionStore.setSubscribe(normal);

            if (normal) {
                // pendingEventName is non-empty only when this activity started the purchase. The
                // plan event is then chosen from the prefix of the first purchase's SKU:
                // "monthly_pro" takes the second branch, and a SKU matching no prefix sends
                // nothing.
                if (!TextUtils.isEmpty(pendingEventName)) {
                    refresh();
                    if (!purchases.isEmpty()) {
                        String firstSku = getFirstProductId((Purchase) purchases.get(0));
                        if (!TextUtils.isEmpty(firstSku)) {
                            if (firstSku.startsWith("weekly"))
                                Adjust.trackEvent(new AdjustEvent("b8o0rm"));
                            else if (firstSku.startsWith("monthly"))
                                Adjust.trackEvent(new AdjustEvent("5g3qbt"));
                            else if (firstSku.startsWith("yearly"))
                                Adjust.trackEvent(new AdjustEvent("qufjl5"));
                        }
                    }
                }
            } else {
                // With nothing purchased, the stored subscription SKU and the trial flag are
                // cleared.
                AdUtils.clearBoughtSku(this);
                this.subscriptionStore.setTrial(false);
            }

            // On the main screen any OK result closes the activity, and the AI screens are
            // notified only when the session reports a subscription with a SKU.
            if (isMainScreen) {
                finishAfterPurchase = true;
                // Tell the AI screens to refresh their subscribe entry
                if (subscriptionStore.isSubscribedWithSku(this)) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(
                            new Intent("ACTION_AI_ENABLE_CHANGE").putExtra(
                                    "EXTRA_SUBSCRIBE_VISIBLE", true));
                }
                finish();
            }
        } else if (response == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The already-owned result carries no usable list here, so the SKU being bought is
            // read from the manager.
            String sku = billingController.currentSku;
            if (sku != null && sku.contains("diamond")) {
                // Diamonds are re-consumed using the last diamond purchase this activity saw; if
                // it saw none, nothing happens.
                if (pendingPurchase != null) {
                    billingController.billingUtil.consumeAsync(pendingPurchase.getPurchaseToken());
                }
            } else {
                // Owned subscription: restore it from the purchase list
                restoreQueued = true;
                billingController.billingUtil.queryPurchasesSubs();
            }
        }
    }

    /**
     * Credits a diamond pack at most once per token and SKU. For example, token "t1" and
     * "diamond_100" give the key "t1diamond_100"; a second add returns false, so the preference is
     * not rewritten. A SKU containing "diamond" but lacking the "diamond_" prefix is only logged.
     */
    private void handleDiamondPurchased(Purchase purchase) {
        String sku = getFirstProductId(purchase);
        if(!TextUtils.isEmpty(sku) && sku.startsWith("diamond_")) {
            String key = purchase.getPurchaseToken() + sku;
            Set<String> pending = subscriptionStore.pendingDiamonds;
            if (pending.add(key)) {
                subscriptionStore.prefs.edit().putStringSet("pendingDiamonds", pending).apply();
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_LOAD").putExtra("EXTRA_DATA", false));
            // The total comes from UserSession and goes to the onDiamondsChanged hook; the remote
            // copy is updated only for an authenticated login.
            int diamonds = subscriptionStore.getTotalDiamonds();
            onDiamondsChanged(diamonds);
            AppLogger.log("new diamond count:" + diamonds);
            if (subscriptionStore.isAuthLogin()) {
                AdUtils.tryUpdateRemoteDiamonds(this, subscriptionStore.getUid());
            }

        } else{
            AppLogger.log("handleDiamondPurchased error, sku:"+ sku);
        }
    }

    /**
     * Empty hook that subclasses override to show the new diamond total.
     */
    public void onDiamondsChanged(int diamonds) {

    }

    /**
     * The stored display price and amount in micros of a product, as updateProductPrices keeps
     * them ("" and 0 before the first price query).
     */
    public Pair<String, Long> getSkuPrice(String sku) {
        return Pair.create(PrefsUtil.getString(this, "price_" + sku, ""), PrefsUtil.getLong(0L, "price_amount_" + sku, this));
    }

    /**
     * Stores each product's display price and micros under "price_<id>" and "price_amount_<id>",
     * plus "_default" keys for subscriptions. Non-OK responses are ignored. An exception for one
     * product, such as an empty offer list or missing one-time details, is caught so the others
     * are still stored.
     */
    public final void updateProductPrices(int response, List productDetailsList) {
        if (response != BillingClient.BillingResponseCode.OK) return;
        String price;
        long priceAmount;
        for (ProductDetails book : (ArrayList<ProductDetails>) productDetailsList) {
            boolean isSubs = BillingClient.ProductType.SUBS.equals(book.getProductType());
            try {
                if (isSubs) {
                    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = book.getSubscriptionOfferDetails();
                    // The base price is the first pricing phase of the first offer.
                    ProductDetails.SubscriptionOfferDetails baseOfferDetails = subscriptionOfferDetailsList.get(0);

                    ProductDetails.PricingPhase pricingPhase = baseOfferDetails.getPricingPhases().getPricingPhaseList().get(0);
                    price = pricingPhase.getFormattedPrice();
                    priceAmount = pricingPhase.getPriceAmountMicros();
                    boolean keepDefault = false;
                    // A zero-priced first phase, such as a free trial, does not write the _default
                    // keys.
                    boolean base = priceAmount > 0;
                    if (base) {
                        PrefsUtil.putString(this, "price_" + book.getProductId() + "_default", price);
                        PrefsUtil.putLong(priceAmount, "price_amount_" + book.getProductId() + "_default", this);
                    }

                    // The first offer at 9.99M micros and the second at 4.99M shows 4.99M and
                    // keeps 9.99M as default. A first offer at 0 and a second at 4.99M leaves the
                    // display at the first phase and writes 4.99M as default.
                    if (subscriptionOfferDetailsList.size() > 1) {
                        ProductDetails.SubscriptionOfferDetails offerDetails = subscriptionOfferDetailsList.get(1);
                        ProductDetails.PricingPhase basePricingPhase = offerDetails.getPricingPhases().getPricingPhaseList().get(0);
                        long priceAmountMicros = basePricingPhase.getPriceAmountMicros();
                        // A cheaper second offer becomes the displayed price
                        if (priceAmountMicros < priceAmount) {
                            price = basePricingPhase.getFormattedPrice();
                            keepDefault = base;
                            priceAmount = priceAmountMicros;
                        }
                        if (!keepDefault) {
                            PrefsUtil.putString(this, "price_" + book.getProductId() + "_default", basePricingPhase.getFormattedPrice());
                            PrefsUtil.putLong(priceAmountMicros, "price_amount_" + book.getProductId() + "_default", this);
                        }
                    }
                } else {
                    ProductDetails.OneTimePurchaseOfferDetails offerDetails = book.getOneTimePurchaseOfferDetails();
                    price = offerDetails.getFormattedPrice();
                    priceAmount = offerDetails.getPriceAmountMicros();
                }
                // The displayed price keys are written for both product types.
                PrefsUtil.putString(this, "price_" + book.getProductId(), price);
                PrefsUtil.putLong(priceAmount, "price_amount_" + book.getProductId(), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Offers the retrieve screen on the main activity only. The user must not be subscribed per
     * the default preferences, must have a dis-sub count of at least 1, and must still be within
     * the show limits, with the activity resumed.
     */
    public final void maybeShowSubRetrieve() {
        if (isMainActivity) {
            UserSession store = subscriptionStore;
            int disSubCount = store.getDisSubCount();
            boolean can = !store.defaultPrefs.getBoolean("subscribe", false) && disSubCount >= 1;
            AppLogger.log("canShowSubRetrieve:" + can + " count:" + disSubCount + " sub:" + store.defaultPrefs.getBoolean("subscribe", false));
            if (can) {
                // At most 3 times, and no more often than every 2 days
                SharedPreferences prefs = store.prefs;
                int showCount = prefs.getInt("sub_re_show_count", 0);
                long showTime = prefs.getLong("sub_re_show_time", 0L);
                // 172800000 ms is 2 × 24 × 3600 × 1000; a screen last shown 30 hours ago is still
                // too recent.
                can = showCount < 3 && System.currentTimeMillis() - showTime > 172800000L;
            }
            if (can && resumed) {
                Context self = this;
                // Cleared before launching so this instance opens the screen only once.
                isMainActivity = false;
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(self, new Intent(self, SubRetrieveActivity.class));
            }
        }
    }

    @Override
    public void refresh() {
        // Forwards the refresh to the fragment in fragmentContainer when it is Refreshable, then
        // marks freeTry and sends and clears the armed analytics event.
        if (this.getFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof Refreshable) {
            ((Refreshable) this.getFragmentManager().findFragmentById(R.id.fragmentContainer)).refresh();
        }
        PrefsUtil.putBoolean(this, "freeTry", true);
        MobclickAgent.onEvent(this, pendingEventName);
        pendingEventName = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the first instance in the process builds the manager; later instances reuse the
        // static one.
        if (billingController == null) {
            AppLogger.log("activity " + getClass().getName());
            Context applicationContext = getApplicationContext();
            PurchaseManager manager = new PurchaseManager();
            manager.currentSku = "";
            manager.freeTrialSkus = new HashSet<>();
            manager.purchaseTokens = new HashMap<>();
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(".billing", 0);
            // A random billing ID is stored the first time and kept afterwards.
            if (TextUtils.isEmpty(sharedPreferences.getString("billing_id", ""))) {
                PrefsUtil.putString(sharedPreferences, "billing_id", UUID.randomUUID().toString());
            }
            PreferenceManager.getDefaultSharedPreferences(applicationContext);
            VerifyPurchaseUtil verifyUtil = VerifyPurchaseUtil.getInstance().setMaxVerifyTime(15)
                    .setOnVerifyPurchaseListener(manager).build(applicationContext);
            String[] inAppSkus = applicationContext.getResources().getStringArray(R.array.inapp_skus);
            String[] subsSkus = applicationContext.getResources().getStringArray(R.array.subs_skus);
            // Product lists come from resource arrays, and automatic consumption is off, so
            // diamonds are consumed explicitly in handlePurchaseResult.
            GoogleBillingUtil billingUtil = GoogleBillingUtil.getInstance().setDebugAble(false).setAutoVerifyPurchase(verifyUtil)
                    .setInAppSKUS(inAppSkus).setSubsSKUS(subsSkus).setAutoConsumeAsync(false)
                    .setOnStartSetupFinishedListener(manager).setOnQueryFinishedListener(manager)
                    .setOnQueryUnConsumeOrderListener(manager).setOnPurchaseFinishedListener(manager)
                    .setOnConsumeFinishedListener(manager).setOnQueryHistoryQurchaseListener(manager)
                    .setOnQueryPurchasesAsyncListener(manager).build(applicationContext);
            manager.billingUtil = billingUtil;
            // GoogleBillingUtil keeps its BillingClient in a private field
            try {
                Field declaredField = billingUtil.getClass().getDeclaredField("e");
                declaredField.setAccessible(true);
                manager.billingClient = (BillingClient) declaredField.get(billingUtil);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppLogger.log(manager.billingClient == null ? "billingClient null" : "billingClient ok");
            // Marked ready even if the reflective lookup failed, in which case billingClient stays
            // null and the log reports it.
            manager.billingReady = true;
            billingController = manager;
        }

        // A starting value that onBillingSetupResult later overwrites from the actual setup code.
        billingAvailable = billingController.billingReady;

        // The newest activity becomes the receiver of all billing callbacks.
        billingController.activity = this;
        billingController.purchaseCallback = this;
        billingController.consumeCallback = this;
        billingController.setupCallback = this;
        billingController.queryCallback = this;
        billingController.historyCallback = this;

        subscriptionStore = UserSession.getInstance(this);
        isMainActivity = this instanceof MainActivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching only when still attached stops an older activity, destroyed later, from wiping
        // a newer one's callbacks.
        if (billingController.activity == this) {
            billingController.activity = null;
            billingController.purchaseCallback = null;
            billingController.consumeCallback = null;
            billingController.setupCallback = null;
            billingController.queryCallback = null;
            billingController.historyCallback = null;
        }

        // Cancels the latest pending verification so its result is not delivered to a destroyed
        // activity.
        Subscription subscription = subscriptionDisposable;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattached because another SubscribeActivity may have taken the callbacks while this one
        // was in the background.
        billingController.activity = this;
        billingController.purchaseCallback = this;
        billingController.consumeCallback = this;
        billingController.setupCallback = this;
        billingController.queryCallback = this;
        billingController.historyCallback = this;

        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * Reads the same keys as getSkuPrice, returned as a raw Pair.
     */
    public final Pair getPriceAndAmount(String sku) {
        return Pair.create(PrefsUtil.getString(this, "price_" + sku, ""),
                PrefsUtil.getLong(0L, "price_amount_" + sku, this));
    }

    /**
     * Product details and owned purchases are queried for both in-app and subscription types, only
     * after a successful setup with setupFinished set.
     */
    public final void onBillingSetupResult(int code) {
        billingAvailable = code == BillingClient.BillingResponseCode.OK;
        if (!billingAvailable || !setupFinished) return;
        GoogleBillingUtil billingUtil = billingController.billingUtil;
        billingUtil.queryInventoryInApp();
        billingUtil.queryInventorySubs();

        GoogleBillingUtil purchaseUtil = billingController.billingUtil;
        purchaseUtil.queryPurchasesSubs();
        purchaseUtil.queryPurchasesInApp();
    }

    /**
     * which is a view ID: free_try and week both buy the weekly product. An unknown ID returns
     * without setting purchaseInProgress. The stored BOUGHT_SKU is passed to subscribe along with
     * the target SKU.
     */
    public final void onPlanClicked(int which) {
        if (purchaseInProgress) {
            return;
        }
        if (!billingAvailable) {
            Toast.makeText(this, R.string.get_google_play, Toast.LENGTH_SHORT).show();
        } else {
            String sku;
            if (which == R.id.free_try || which == R.id.week) {
                sku = AppConfig.WEEKLY_PRODUCT_ID;
                MobclickAgent.onEvent(this, "buy_click_weekly");
                pendingEventName = "buy_weekly_sucess";
            } else if (which == R.id.month) {
                sku = AppConfig.MONTHLY_PRODUCT_ID;
                MobclickAgent.onEvent(this, "buy_click_monthly");
                pendingEventName = "buy_monthly_sucess";
            } else if (which == R.id.year) {
                sku = planVariant == 2 ? "annual_vip" : AppConfig.YEARLY_PRODUCT_ID;
                MobclickAgent.onEvent(this, "buy_click_yearly");

                pendingEventName = "buy_yearly_sucess";
            } else {
                return;
            }
            purchaseInProgress = true;
            String currentSku = PrefsUtil.getString(this, "BOUGHT_SKU", "");
            billingController.subscribe(this, sku, currentSku);
        }
    }

    /**
     * Ignores non-OK responses and responses before setup; a null list is handled as empty, so it
     * clears ownership state the same way.
     */
    public final void onPurchaseHistoryResponse(String type, int response, List purchases) {
        if (response != BillingClient.BillingResponseCode.OK || !setupFinished) return;

        AppLogger.log("onPurchaseHistoryResponse " + type);
        if (purchases == null) {
            purchases = Collections.emptyList();
        }
        boolean hasPurchase = false;
        if (BillingClient.ProductType.SUBS.equals(type)) {
            String boughtSku = PrefsUtil.getString(this, "BOUGHT_SKU", "");
            boolean hasSubscribePurchase = false;
            for (Purchase purchase : (List<Purchase>) purchases) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
                    continue;
                hasPurchase = true;

                String sku = getFirstProductId(purchase);
                if (TextUtils.isEmpty(sku)) continue;
                // BOUGHT_SKU is written only when none is stored; otherwise the stored and
                // reported SKUs are just logged.
                if (TextUtils.isEmpty(boughtSku)) {
                    PrefsUtil.putString(this, "BOUGHT_SKU", sku);
                    PrefsUtil.putString(this, "BOUGHT_SKU_TOKEN", purchase.getPurchaseToken());
                    PrefsUtil.putString(this, "BOUGHT_ORDER_ID", purchase.getOrderId());
                } else {
                    AppLogger.log("subs " + TextUtils.join(",", new String[]{boughtSku, sku}));
                }
                Notifications.setIsPaidUser();

                // Only SKUs listed in AppConfig.subsSkus can trigger server verification.
                if (AppConfig.subsSkus.contains(sku)) {
                    hasSubscribePurchase = true;
                    String purchaseToken = purchase.getPurchaseToken();
                    boolean forceActivated;
                    long last = lastHistoryQueryTime;
                    // Verify with the server on a restore, or every 4 hours for a token not known as expired
                    if (restoreQueued || System.currentTimeMillis() - last >= 1000 * 60 * 60 * 4 && !purchaseToken.equals(PrefsUtil.getString(this, "EXPIRED_PURCHASE_TOKEN", ""))) {
                        // Only the first matching purchase after a restore is verified as forced,
                        // because the flag is cleared here.
                        forceActivated = restoreQueued;
                        restoreQueued = false;
                        // UserInfoTask runs on the io scheduler and SubscriptionVerifier receives
                        // its result on the main thread.
                        subscriptionDisposable = Observable2.fromCallable(new UserInfoTask(sku, purchaseToken))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SubscriptionVerifier(this, sku, purchaseToken, forceActivated));
                    }
                }

                subscriptionStore.setLastPurchaseTime(purchase.getPurchaseTime(), true);
            }
            // When no subscription SKU was found, the subscribed flag follows whether anything was
            // PURCHASED, and the retrieve offer is considered.
            if (!hasSubscribePurchase) {
                subscriptionStore.setSubscribe(hasPurchase);
                maybeShowSubRetrieve();
            }
            // When nothing was purchased, the stored subscription SKU is cleared.
            if (!hasPurchase) {
                AdUtils.clearBoughtSku(this);
            }

            purchaseHistoryLoaded = true;

        } else if (BillingClient.ProductType.INAPP.equals(type)) {
            // Lifetime SKUs set the lifetime flag; any other in-app purchase replaces
            // pendingPurchase, so the last one wins.
            for (Purchase purchase : (List<Purchase>) purchases) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
                    continue;
                String sku = getFirstProductId(purchase);
                // An empty SKU returns before purchaseHistoryLoaded is set for this response.
                if (TextUtils.isEmpty(sku)) return;
                if ("vip".equals(sku) || "full_access".equals(sku)) {
                    AppLogger.log("history lifetime");
                    PrefsUtil.putBoolean(this, "BOUGHT_LIFETIME", true);
                    subscriptionStore.lifetimeBought = true;
                } else {
                    pendingPurchase = purchase;
                }
                Notifications.setIsPaidUser();
            }

            purchaseHistoryLoaded = true;
        }
    }

    /** Whether the back key may leave the page; subscription pages that must not be left this way say no. */
    public boolean isBackPressAllowed() {
        return true;
    }
}
