/*
 * Builds analytics events and sends them through the SdkX tracker to the YF endpoint. A lazily
 * created shared instance holds context that callers set beforehand: category, scene and picture
 * ids kept in a map that trackEvent merges into every event, and one ad id per ad type for ad
 * events. It also keeps the last main sub-page seen and the start time of a progress session. Each
 * track method fills a fresh parameter map and passes it to trackEvent. trackProgressStart must
 * run before trackProgressEnd for the reported duration to mean anything.
 */
package com.ixtafen.color;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ixtafen.sdkx.AdType;
import com.ixtafen.sdkx.EventEndPoint;
import com.ixtafen.sdkx.SdkxKt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class YFEventTracker {
    public static final String AD_SKIP = "ad_cancel";
    public static final String AD_REWARD = "ad_ok";
    public static final String AD_CLICK = "ad_click";
    public static final String AD_SHOW = "ad_show";
    public static final String AD_BUTTON_SHOW = "ad_btnshow";
    public static final String PURCHASE_START = "pay_start";
    public static final String PURCHASE_SUCCESS = "pay_ok";
    public static final String PURCHASE_CANCEL = "pay_cancel";
    public static final String PURCHASE_ERROR = "pay_error";
    public static final String PURCHASE_BUTTON_SHOW = "pay_btnshow";

    public static final String ADID_IMPORT = "import";
    public static final String ADID_UNLOCK_PEN = "unlock_pen";
    public static final String ADID_UNLOCK_COLOR = "unlock_brush";
    public static final String ADID_UNLOCK_DAILY = "unlock_daily";
    public static final String ADID_UNLOCK_GIFT = "unlock_gift";
    public static final String ADID_UNLOCK_PIC = "unlock_pic";

    /**
     * Only these page keys are remembered as the last main sub-page, which trackPageTime then
     * reports in place of "Main".
     */
    private static final HashSet<String> MAIN_SUB_PAGES = new HashSet<>();

    static {
        MAIN_SUB_PAGES.add("Import");
        MAIN_SUB_PAGES.add("Free");
        MAIN_SUB_PAGES.add("Pixel");
        MAIN_SUB_PAGES.add("Datura");
    }

    private static YFEventTracker eventTracker;

    /**
     * Created on first call and reused afterwards, so context set through one caller is seen by
     * all others.
     */
    public static YFEventTracker getInstance() {
        if (eventTracker == null) {
            eventTracker = new YFEventTracker();
        }
        return eventTracker;
    }

    /**
     * Context shared by all events: setCategory writes scene_id, setScene writes area_id and
     * setPicId writes pos_id, each kept until overwritten.
     */
    private Map<String, Object> map = new HashMap<>();

    private long progressStartTime;

    /**
     * Ad ids start empty rather than null, so an ad event sent before any setter still carries a
     * string ad_id.
     */
    private String adId = "";
    private String adIdNative = "";
    private String adIdInterstitial = "";

    private String lastMainSubPage;

    public void setAbTestGroup(String s) {
        SdkxKt.getSdkX().setUserProperty(EventEndPoint.YF, "abtest", s);
    }

    public void setUserProperty(String key, int value) {
        SdkxKt.getSdkX().setUserProperty(EventEndPoint.YF, key, value);
    }

    public void setCategory(String categoryId) {
        map.put("scene_id", categoryId);
    }

    public void setScene(String sceneId) {
        map.put("area_id", sceneId);
    }

    public void setPicId(String picId) {
        map.put("pos_id", picId);
    }

    /**
     * Keys outside MAIN_SUB_PAGES are ignored: "Pixel" replaces lastMainSubPage, while any other
     * key leaves it unchanged.
     */
    public void updateMainPage(String mainSubPage) {
        if (MAIN_SUB_PAGES.contains(mainSubPage)) {
            lastMainSubPage = mainSubPage;
        }
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdIdInterstitial(String adIdInterstitial) {
        this.adIdInterstitial = adIdInterstitial;
    }

    public void setAdIdNativev(String adIdNative) {
        this.adIdNative = adIdNative;
    }

    /**
     * Copies the shared context into the caller's map itself, so that map must be mutable. A
     * scene_id, area_id or pos_id the caller put there is overwritten by the stored value.
     */
    public void trackEvent(String eventName, Map<String, Object> map) {
        map.putAll(this.map);
        SdkxKt.getSdkX().trackEvent(EventEndPoint.YF, eventName, map);
    }

    public void trackPageTime(String pageId, int timeSeconds) {
        Map<String, Object> params = new HashMap<>();
        // Example: with lastMainSubPage "Free", trackPageTime("Main", 30) sends target_key "Free"
        // and time_cost 30. Any other pageId, or "Main" before a sub-page is recorded, is sent as
        // given.
        if ("Main".equals(pageId) && !TextUtils.isEmpty(lastMainSubPage)) {
            pageId = lastMainSubPage;
        }
        params.put("target_key", pageId);
        params.put("time_cost", timeSeconds);
        trackEvent("counting", params);
    }

    public void trackCount(String key) {
        trackCount(key, null);
    }

    public void trackCount(String key, String targetId) {
        Map<String, Object> params = new HashMap<>();
        params.put("target_key", key);

        // Counting a sub-page key also records it for later page-time events.
        updateMainPage(key);

        if (!TextUtils.isEmpty(targetId)) {
            params.put("target_id", targetId);
        }

        trackEvent("counting", params);
    }

    /**
     * @param flags continue/new
     */
    public void trackProgressStart(boolean flags) {
        // elapsedRealtime is monotonic, so changes to the wall clock do not distort the measured
        // duration.
        progressStartTime = SystemClock.elapsedRealtime();
        Map<String, Object> params = new HashMap<>();
        // True is reported as "new" and false as "continue".
        params.put("flags", flags ? "new" : "continue");
        trackEvent("progre_start", params);
    }

    public void trackProgressEnd() {
        Map<String, Object> params = new HashMap<>();
        // Whole seconds, floored to at least 1: an exit 2,500 ms after start sends 2, and one
        // after 300 ms sends 1.
        params.put("time_cost", Math.max(1, (SystemClock.elapsedRealtime() - progressStartTime) / 1000));
        trackEvent("progre_exit", params);
    }

    public void trackAdButtonShow() {
        // Checks at call time whether a video ad is ready to show.
        boolean hasAd = SdkxKt.getAds().hasAd(AdType.VIDEO);
        String adFlag = hasAd ? "has_ad" : "no_ad";
        Map<String, Object> params = new HashMap<>();
        params.put("ad_type", "video");
        params.put("flags", adFlag);
        params.put("ad_id", adId);
        trackEvent(AD_BUTTON_SHOW, params);
    }

    public void trackAdCall(boolean hasAd, String adType) {
        String stat = hasAd ? "has_ad" : "no_ad";
        Map<String, Object> params = new HashMap<>();
        params.put("ad_type", adType);
        params.put("flags", stat);
        // An adType other than video, native or interstitial gets no ad_id entry.
        if("video".equals(adType)){
            params.put("ad_id", adId);
        }else if("native".equals(adType)){
            params.put("ad_id", adIdNative);
        }else if("interstitial".equals(adType)){
            params.put("ad_id", adIdInterstitial);
        }
        trackEvent("ad_call", params);
    }

    //trackAdEvent(String, String, String, double)里面adId都是根据adType直接获取对应的id。
    public void trackAdEvent(String eventId, String adType, String adProvider) {
        trackAdEvent(eventId, adType, adProvider, -1);
    }

    public void trackAdEvent(String eventId, String adType, String adProvider, double income) {
        Map<String, Object> params = new HashMap<>();
        params.put("ad_type", adType);
        params.put("ad_provider", adProvider);

        if ("video".equals(adType)) {
            params.put("ad_id", adId);
        }else if("native".equals(adType)){
            params.put("ad_id", adIdNative);
        }else if("interstitial".equals(adType)){
            params.put("ad_id", adIdInterstitial);
        }

        // Zero or negative income, including the -1 default of the three-argument overload, adds
        // no revenue key.
        if (income > 0) {
            params.put("revenue", income);
        }
        trackEvent(eventId, params);
    }
    
    
    public void trackLogin(boolean newcomer) {
        Map<String, Object> params = new HashMap<>();
        params.put("flags", newcomer ? "new" : "old");
        trackEvent("login", params);
    }

    public void trackPurchase(String purchaseId, String pid) {
        trackPurchase(purchaseId, pid, null);
    }

    public void trackPurchase(String purchaseId, String pid, String orderId) {
        Map<String, Object> params = new HashMap<>();
        // Null or empty pid and orderId are left out. purchaseId becomes the event name, so
        // PURCHASE_SUCCESS sends "pay_ok".
        if (!TextUtils.isEmpty(pid)) {
            params.put("item_id", pid);
        }
        if (!TextUtils.isEmpty(orderId)) {
            params.put("order_id", orderId);
        }
        trackEvent(purchaseId, params);
    }

    public void trackButtonClick(String buttonId) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_id", buttonId);
        trackEvent("button_click", params);
    }

    public void trackRatePopup() {
        Map<String, Object> params = new HashMap<>();
        params.put("popup_id", "rate");
        trackEvent("popup_window", params);
    }

    public void trackSavePopup() {
        Map<String, Object> params = new HashMap<>();
        params.put("popup_id", "save");
        trackEvent("popup_window", params);
    }

    public void trackRateStar(int star) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_id", "rate");
        // The star count goes into flags as an int, whereas the other events put strings there.
        params.put("flags", star);
        trackEvent("button_click", params);
    }
}
