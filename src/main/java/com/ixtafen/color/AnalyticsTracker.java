/*
 * Builds analytics events and hands them to the SDK's trackEvent through sendEvent, which copies
 * commonParams (such as area_id) and lays each event's own params over them. The tracker also
 * keeps state that later events read: the last subscription exposure source, the redeem page's
 * source, the progress start time and the current counting target. Subscription exposures are
 * buffered with their time in exposureQueue. They go out together as one JSON event, either when
 * flushExposures is called or once 1000 are queued. Guide events are sent once per key per
 * install, behind a version check that is cached after its first evaluation.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.ixtafen.sdkx.AdType;
import com.ixtafen.sdkx.EventEndPoint;
import com.ixtafen.sdkx.SdkxKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppConfig;
import prefs.PrefsUtil;

public final class AnalyticsTracker {

    /**
     * Shared tracker created lazily by getInstance; the constructor is public, so other instances
     * can still exist and would not share this one's fields.
     */
    public static AnalyticsTracker instance;
    /**
     * Holds (Date, source) pairs waiting for flushExposures; the list is raw, so items are cast
     * back to Pair, Date and String when they are flushed.
     */
    public final ArrayList exposureQueue;
    /**
     * Sets a user property on the YF endpoint; the SDK call takes the value before the int key.
     */
    public static void setUserProperty2(int key, String value) {
        SdkxKt.getSdkX().setUserProperty(EventEndPoint.YF, value, key);
    }

    /**
     * Sent with every event; because sendEvent applies an event's own params second, they replace
     * these values when a key is in both maps.
     */
    public final HashMap commonParams = new HashMap();

    /**
     * Source of the most recent subscription exposure; trackPurchaseEvent falls back to it when
     * the item id matches no redeem suffix.
     */
    public String lastExposureFrom;
    /**
     * elapsedRealtime recorded by the last trackProgressStart, from which trackProgressExit
     * measures time_cost.
     */
    public long progressStartTime;
    /**
     * Last counting key that was one of validTargets; other keys are still sent but leave this
     * unchanged.
     */
    public String targetKey;
    /**
     * Source passed to the latest trackRedeemPageShow, read by trackPurchaseEvent for redeem-style
     * item ids.
     */
    public String redeemFrom;
    /**
     * Null until trackGuideOnce first evaluates the stored versionCode; after that the cached
     * result decides for the rest of the process.
     */
    public Boolean versionSupported;
    /**
     * These ids are attached as ad_id according to adType; they start empty, so ad_id is an empty
     * string until one is assigned.
     */
    public String videoAdId = "";
    public String nativeAdId = "";
    public String interstitialAdId = "";
    /**
     * Guide keys already handled in this process, checked before the .track_onetime preferences.
     */
    public final HashSet shownGuides = new HashSet();

    /**
     * Counting keys that update targetKey; the match is exact and case-sensitive.
     */
    public static final HashSet validTargets;
    static {
        HashSet s = new HashSet<>();
        s.add("Import");
        s.add("Free");
        s.add("Pixel");
        s.add("Datura");
        validTargets = s;
    }

    public AnalyticsTracker() {
        ArrayList queue = new ArrayList();
        this.exposureQueue = queue;
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Each exposure is stored with the current time; the queue is flushed as soon as it reaches
     * 1000 entries, so it holds at most 999 between calls.
     */
    public final void recordSubscriptionExposure(String from) {
        this.lastExposureFrom = from;
        ArrayList queue = this.exposureQueue;
        Pair pair = new Pair(new Date(), from);
        queue.add(pair);
        if(queue.size() >= 1000) {
            this.flushExposures();
        }
    }

    public final void setAreaId(String areaId) {
        this.commonParams.put("area_id", areaId);
    }

    public final void trackVideoButtonShown() {
        // flags reflects whether hasAd reports a video ad at the moment the button is shown.
        HashMap params = androidx.media3.exoplayer.audio.MapHelpers.hashMapOf("ad_type", "video", "flags", SdkxKt.getAds().hasAd(AdType.VIDEO) ? "has_ad" : "no_ad");
        params.put("ad_id", this.videoAdId);
        this.sendEvent("ad_btnshow", params);
    }

    public final void trackAdCall(String adType, boolean hasAd) {
        HashMap params = androidx.media3.exoplayer.audio.MapHelpers.hashMapOf("ad_type", adType, "flags", hasAd ? "has_ad" : "no_ad");
        // Only video, native and interstitial get an ad_id; any other adType, null included, is
        // sent without one.
        if("video".equals(adType)) {
            params.put("ad_id", this.videoAdId);
        }
        else if("native".equals(adType)) {
            params.put("ad_id", this.nativeAdId);
        }
        else if("interstitial".equals(adType)) {
            params.put("ad_id", this.interstitialAdId);
        }

        this.sendEvent("ad_call", params);
    }

    public final void trackAdEvent(String eventName, String adType, String provider, double revenue) {
        HashMap params = androidx.media3.exoplayer.audio.MapHelpers.hashMapOf("ad_type", adType, "ad_provider", provider);
        if("video".equals(adType)) {
            params.put("ad_id", this.videoAdId);
        }
        else if("native".equals(adType)) {
            params.put("ad_id", this.nativeAdId);
        }
        else if("interstitial".equals(adType)) {
            params.put("ad_id", this.interstitialAdId);
        }

        // revenue is added only when positive, so zero, negative and NaN values leave the key out.
        if(revenue > 0) {
            params.put("revenue", revenue);
        }

        this.sendEvent(eventName, params);
    }

    public final void trackButtonClick(String buttonId) {
        HashMap params = new HashMap();
        params.put("button_id", buttonId);
        this.sendEvent("button_click", params);
    }

    public final void trackCounting(String key, String id) {
        HashMap params = androidx.media3.exoplayer.audio.MapHelpers.hashMapOf("target_key", key);
        // target_key is always sent, but targetKey is remembered only for the four valid targets.
        if(AnalyticsTracker.validTargets.contains(key)) {
            this.targetKey = key;
        }

        if(!TextUtils.isEmpty(id)) {
            params.put("target_id", id);
        }

        this.sendEvent("counting", params);
    }

    public final void sendEvent(String eventName, HashMap params) {
        // Starts from a copy of commonParams so the shared map is never changed; for example,
        // commonParams {area_id: "a"} with params {area_id: "b"} sends "b".
        HashMap merged = new HashMap(this.commonParams);
        merged.putAll(params);
        SdkxKt.getSdkX().trackEvent(EventEndPoint.YF, eventName, merged);
    }

    /**
     * Sends a guide event at most once per key per install, and only when the version check
     * passes.
     */
    public final void trackGuideOnce(Context context, String key) {
        boolean enabled = false;
        if(this.versionSupported != null) {
            enabled = this.versionSupported.booleanValue();
        }
        else {
            int versionCode = PrefsUtil.getInt(context, 0, "versionCode");
            // Only installs from version 111 on (or fresh ones) report guide events
            if(versionCode == 0 || versionCode >= 111) {
                enabled = true;
            }

            // Cached so the stored versionCode is read only on the first call in this process.
            this.versionSupported = Boolean.valueOf(enabled);
        }

        if(enabled) {
            // Trace for key "k": on the first call it is in neither the set nor the prefs, so it
            // is written, added and sent. On later calls it is found in the set. After a restart
            // it is found in prefs, re-added to the set and not sent.
            boolean alreadyTracked = this.shownGuides.contains(key);
            if(!alreadyTracked) {
                SharedPreferences prefs = context.getSharedPreferences(".track_onetime", 0);
                alreadyTracked = prefs.contains(key);
                if(!alreadyTracked) {
                    // The key is marked before the event is sent, so a guide is never reported
                    // twice even if sending fails.
                    prefs.edit().putBoolean(key, true).apply();
                }

                this.shownGuides.add(key);
            }

            if(!alreadyTracked) {
                HashMap params = new HashMap();
                params.put("guide_evt_key", key);
                this.sendEvent("guide", params);
            }
        }
    }

    public final void trackProgressExit() {
        HashMap params = new HashMap();
        // Whole seconds since trackProgressStart, with a minimum of 1: for example 2500 ms gives
        // 2, and 400 ms gives 0, which is raised to 1.
        long seconds = Math.max(1L, (SystemClock.elapsedRealtime() - this.progressStartTime) / 1000L);
        params.put("time_cost", Long.valueOf(seconds));
        this.sendEvent("progre_exit", params);
    }

    public final void trackProgressStart(boolean isNew) {
        // Must run before trackProgressExit, which measures from this timestamp.
        this.progressStartTime = SystemClock.elapsedRealtime();
        HashMap params = new HashMap();
        params.put("flags", (isNew ? "new" : "continue"));
        this.sendEvent("progre_start", params);
    }

    public final void trackPurchaseEvent(String eventName, String itemId, String orderId) {
        HashMap params = new HashMap();
        if(!TextUtils.isEmpty(itemId)) {
            params.put("item_id", itemId);
        }

        if(!TextUtils.isEmpty(orderId)) {
            params.put("order_id", orderId);
        }

        // An id ending in a suffix, or in a suffix plus "_free" such as "x_monthly_free", is
        // attributed to redeemFrom, which may be null. Any other id, or none (the premium page's
        // "pay_btnshow" names no item), falls back to lastExposureFrom.
        String[] redeemSuffixes = new String[]{"5off", "7off", "_monthly", "_14free"};
        int count = redeemSuffixes.length;
        boolean matched = false;
        int index;
        // Stops at the first suffix that matches: "pro_7off" and "pro_7off_free" both match, while
        // "pro_yearly" matches none.
        for(index = 0; index < count; ++index) {
            String suffix = redeemSuffixes[index];
            if(itemId != null && ((itemId.endsWith(suffix)) || (itemId.endsWith(suffix + "_free")))) {
                params.put("subscription_from", this.redeemFrom);
                matched = true;
                break;
            }
        }

        // lastExposureFrom is added only when non-empty, so without an exposure the key is absent
        // rather than null.
        if(!matched) {
            if(!TextUtils.isEmpty(this.lastExposureFrom)) {
                params.put("subscription_from", this.lastExposureFrom);
            }
        }

        this.sendEvent(eventName, params);
    }

    public final void trackRedeemPageShow(int redeemCount, String from, String itemId) {
        // Kept so that a later purchase of a redeem-style item is attributed to this page's
        // source.
        this.redeemFrom = from;
        HashMap params = androidx.media3.exoplayer.audio.MapHelpers.hashMapOf("subscription_from", from);
        params.put("redeem_count", Integer.valueOf(redeemCount));
        params.put("subscription_survey", AppConfig.subscriptionSurvey);
        params.put("item_id", itemId);
        this.sendEvent("redeem_page_show", params);
    }

    /**
     * Turns each queued pair into {event_time, subscription_from}; two exposures give a
     * two-element array in one event, and an empty queue sends nothing.
     */
    public final void flushExposures() {
        ArrayList queue = this.exposureQueue;
        if(queue.isEmpty()) {
            return;
        }

        JSONArray array = new JSONArray();
        // A US locale keeps the digits ASCII; the time zone is the device default.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for(Object item : queue) {
            Date time = (Date)((Pair)item).first;
            String from = (String)((Pair)item).second;
            JSONObject object = new JSONObject();
            try {
                object.put("event_time", format.format(time));
                object.put("subscription_from", from);
                array.put(object);
            }
            catch(JSONException ignored) {
            }
        }

        // The queue is cleared before the event goes out, and the whole batch travels as one
        // string param.
        queue.clear();
        HashMap params = new HashMap();
        params.put("subscription_exposure_json", array.toString());
        this.sendEvent("subscription_exposure_compression", params);
    }

    public final void trackSurvey(String key, String id) {
        HashMap params = androidx.media3.exoplayer.audio.MapHelpers.hashMapOf("target_key", key);
        if(!TextUtils.isEmpty(id)) {
            params.put("target_id", id);
        }

        this.sendEvent("survey", params);
    }

    /**
     * Sends the event with only the common params.
     */
    public final void logEvent(String eventName) {
        sendEvent(eventName, new HashMap());
    }

    public final void logEvent(String eventName, HashMap params) {
        sendEvent(eventName, params);
    }

    /**
     * Sends progre_del with only the common params.
     */
    public final void onPostDeleted() {
        sendEvent("progre_del", new HashMap());
    }

    public final void trackShow(String name) {
        sendEvent("show", androidx.media3.exoplayer.audio.MapHelpers.hashMapOf("name", name));
    }

    public final void track(String eventName) {
        sendEvent(eventName, new HashMap());
    }

    /**
     * Same as trackButtonClick, with the name sent as button_id.
     */
    public final void trackClick(String name) {
        trackButtonClick(name);
    }

    /**
     * premium and duration are boxed into the map; null strings are stored as null values.
     */
    public final void trackGeneration(String prompt, boolean premium, String style, String size, int duration, String code) {
        HashMap params = new HashMap();
        params.put("prompt", prompt);
        params.put("premium", premium);
        params.put("style", style);
        params.put("size", size);
        params.put("duration", duration);
        params.put("code", code);
        sendEvent("ai_generate", params);
    }

    /** An unlock popup (watch a video or spend tickets) was shown. */
    public final void trackPopupShown() {
        sendEvent("popup_show", new HashMap());
    }
}
