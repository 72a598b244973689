package com.ixtafen.color;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The signed-in user and what the user is entitled to: identity (uid, name, login state), the
 * subscription and lifetime purchase records, diamonds, tickets, the block list and the cached
 * auth token. Profile fields live in the "user" preferences; the purchase records (BOUGHT_*,
 * "subscribe") live in the default preferences, where the billing code writes them.
 * Nothing here grants an entitlement: a user is VIP only after a purchase was recorded.
 */
public class UserSession {
    private static UserSession instance;

    public final Context context;
    /** Profile, tokens, diamonds, tickets and counters. */
    public final SharedPreferences prefs;
    /** Same file as prefs, under the name older callers use. */
    public final SharedPreferences preferences;
    /** The default preferences, holding the purchase records. */
    public final SharedPreferences defaultPrefs;

    public boolean lifetimeBought;
    public String trialOrderId;
    public String pendingFcmToken;
    public Set<String> pendingDiamonds;
    /** Blocked user ids; userIds is the same set under its other name. */
    public Set<String> blockList;
    public Set<String> userIds;
    public String lastUserId;
    public String currentUid;
    public String userKey;
    /** The cached auth id token and the elapsed-realtime when it was fetched. */
    public String lastSku;
    public long lastTimestamp;
    public int diamonds;
    public boolean hasRated;
    public boolean fetchAiWorks;
    public boolean syncing;
    private int remainingCount;

    private UserSession(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences("user", Context.MODE_PRIVATE);
        this.preferences = prefs;
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.lifetimeBought = defaultPrefs.getBoolean("BOUGHT_LIFETIME", false);
        this.trialOrderId = prefs.getString("trialOrderId", "");
        this.pendingFcmToken = prefs.getString("pendingFcmToken", "");
        this.pendingDiamonds = new HashSet<>(prefs.getStringSet("pendingDiamonds", new HashSet<>()));
        this.diamonds = prefs.getInt("diamonds", 0);
        this.hasRated = prefs.getBoolean("hasRated", false);
        this.fetchAiWorks = prefs.getBoolean("isFetchAIWorks", false);
        this.remainingCount = prefs.getInt("remainingUsage", 0);
        this.currentUid = getUid();
        this.userKey = currentUid;
    }

    public static synchronized UserSession getInstance(Context context) {
        if (instance == null) {
            instance = new UserSession(context);
        }
        return instance;
    }

    /** The session made by the first getInstance(Context) call (App.onCreate makes it). */
    public static UserSession getInstance() {
        return instance;
    }

    public static UserSession get(Context context) {
        return getInstance(context);
    }

    // ---- identity and login ----

    /** The user id: the account's uid once signed in, otherwise an id kept for this install. */
    public String getUid() {
        String uid = prefs.getString("uid", "");
        if (TextUtils.isEmpty(uid)) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    public String getUserId() {
        return getUid();
    }

    public String getUserUid() {
        return getUid();
    }

    public void setUid(String uid) {
        prefs.edit().putString("uid", uid).apply();
        currentUid = uid;
        userKey = uid;
    }

    public String getName() {
        return prefs.getString("name", "");
    }

    public String getUserName() {
        return getName();
    }

    public void setName(String name) {
        prefs.edit().putString("name", name).apply();
    }

    public void setDescription(String description) {
        prefs.edit().putString("description", description).apply();
    }

    /** Signed in with an account (Google, Facebook or e-mail). */
    public boolean isAuthLogin() {
        return prefs.getBoolean("authLogin", false);
    }

    public void setAuthLogin(boolean login) {
        prefs.edit().putBoolean("authLogin", login).apply();
    }

    public boolean isLoggedIn() {
        return isAuthLogin();
    }

    public boolean isLoggedIn(Activity activity) {
        return isAuthLogin();
    }

    public boolean isSyncEnabled() {
        return prefs.getBoolean("syncEnabled", true);
    }

    /** Drops the cached id token once it is older than 50 minutes, so the next use fetches it. */
    public void refreshAuthToken() {
        if (!TextUtils.isEmpty(lastSku) && SystemClock.elapsedRealtime() - lastTimestamp > 3000000) {
            lastSku = null;
        }
    }

    // ---- entitlements ----

    /** An active subscription or a lifetime purchase, as recorded by the billing code. */
    public boolean isSubscribed() {
        return lifetimeBought || defaultPrefs.getBoolean("subscribe", false);
    }

    public boolean isSubscribed(Context context) {
        return isSubscribed();
    }

    /** Subscribed through a stored subscription SKU (not a lifetime purchase). */
    public boolean isSubscribedWithSku(Context context) {
        return defaultPrefs.getBoolean("subscribe", false)
                && !TextUtils.isEmpty(defaultPrefs.getString("BOUGHT_SKU", ""));
    }

    public boolean isPremium() {
        return isSubscribed();
    }

    public static boolean isVip() {
        return instance != null && instance.isSubscribed();
    }

    public boolean isVip(Context context) {
        return getInstance(context).isSubscribed();
    }

    public static boolean isSubscribedGlobally() {
        return isVip();
    }

    /** 1 for a lifetime purchase, 0 for a subscription (whose token gets re-checked). */
    public int getVipType() {
        return lifetimeBought ? 1 : 0;
    }

    /** Removes VIP after the server found the purchase invalid; a lifetime record stays. */
    public void setVip(boolean vip) {
        setSubscribe(vip);
    }

    /** The local purchase state from the billing library. */
    public void setSubscribe(boolean subscribe) {
        boolean was = defaultPrefs.getBoolean("subscribe", false);
        SharedPreferences.Editor editor = defaultPrefs.edit().putBoolean("subscribe", subscribe);
        if (subscribe && !was) {
            editor.putInt("sub_count", defaultPrefs.getInt("sub_count", 0) + 1);
        } else if (!subscribe && was) {
            editor.putInt("dis_sub_count", defaultPrefs.getInt("dis_sub_count", 0) + 1);
        }
        editor.apply();
    }

    /** The subscription state the server reported. */
    public void setSubscribed(boolean subscribed) {
        setSubscribe(subscribed);
    }

    public void setPurchased(boolean purchased) {
        defaultPrefs.edit().putBoolean("purchased", purchased).apply();
    }

    public void setTrial(boolean trial) {
        defaultPrefs.edit().putBoolean("trial", trial).apply();
    }

    public void setLastPurchaseTime(long time, boolean fromHistory) {
        defaultPrefs.edit().putLong("lastPurchaseTime", time).apply();
    }

    public void setSubscriptionValid(boolean valid) {
        defaultPrefs.edit().putBoolean("subscriptionValid", valid).apply();
    }

    public void setTimeOffset(long offset) {
        defaultPrefs.edit().putLong("timeOffset", offset).apply();
    }

    /** How many subscriptions ended (ran out or were cancelled). */
    public int getDisSubCount() {
        return defaultPrefs.getInt("dis_sub_count", 0);
    }

    /** How many times the user subscribed. */
    public int getSubscriptionCount() {
        return defaultPrefs.getInt("sub_count", 0);
    }

    // ---- AI generations, diamonds and tickets ----

    public int getGenRemindDay(Context context) {
        return prefs.getInt("genRemindDay", 0);
    }

    public void setGenRemindDay(int count) {
        prefs.edit().putInt("genRemindDay", count).apply();
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(int count) {
        remainingCount = count;
        prefs.edit().putInt("remainingUsage", count).apply();
    }

    public void setRemainingUsage(int count) {
        setRemainingCount(count);
    }

    public int getTotalDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int count) {
        diamonds = count;
        prefs.edit().putInt("diamonds", count).apply();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_DIAMOND_CHANGE"));
    }

    public long getTicketCount() {
        return prefs.getLong("ticketCount", 20L);
    }

    public void addTickets(long count) {
        prefs.edit().putLong("ticketCount", getTicketCount() + count).apply();
    }

    // ---- block list ----

    /** Makes the block list ready; blocked users are added to it as they are blocked. */
    public void loadBlockList() {
        if (blockList == null) {
            blockList = new HashSet<>(prefs.getStringSet("blockList", new HashSet<>()));
            userIds = blockList;
        }
    }

    public void ensureLoaded() {
        loadBlockList();
    }

    public boolean isBlocked(String uid) {
        loadBlockList();
        return blockList.contains(uid);
    }

    public boolean isUserKnown(String uid) {
        return isBlocked(uid);
    }
}
