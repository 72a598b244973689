/*
 * Holds app-wide constants and mutable static settings in one class with no instances. These cover
 * store product ids, page and book id values, file-name prefixes, drawing thresholds, server URLs,
 * ad and reward flags, and one shared OkHttp client. Field initializers run in textual order when
 * the class loads, and the static block at the end runs last. That block fills SKUS and chooses
 * the asset suffix, thumbnail size, max size and asset folders from the screen's smaller pixel
 * dimension. Loading the class needs App.instance to be set already, because building okHttpClient
 * calls App.instance.getCacheDir().
 */
package com.ixtafen.color.util;

import android.content.Context;
import android.content.res.Resources;

import com.ixtafen.color.App;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;

/**
 * 杂项常量
 */
public class Consts {

    public static String contryOrRegionCode; //国家或地区代码

    public static long startElapsedTime;

    public static final int NEW_BOOK_COUNT = 5;
    /**
     * Evaluates to 55, the five new-book slots plus 50.
     */
    public static final int MAIN_MAX_BOOK = NEW_BOOK_COUNT + 50;
    public static int enterListCount;

    // AD UID
    public static final String AD_UID = "ad";

    //存储目录名称
    public static final String ALBUM_NAME = "color";

    public static final String WORK_DIR = "work";

    public static final String SCHEMA_ASSET = "asset";
    public static final String SCHEMA_FILE = "file";
    public static final String SCHEMA_RES = "res";
    public static final String SCHEMA_ZIP = "zip";
    public static final String SCHEMA_CONTENT = "content";

    public static final String INAPP_FULL_ACCESS = "vip";
    public static final String INAPP_FULL_ACCESS2 = "full_access";
    public static final String SUBS_ITEM_WEEK = "weekly";
    public static final String SUBS_ITEM_MONTH = "monthly";
    public static final String SUBS_ITEM_YEAR = "yearly";
    /**
     * Not final, so setNewPrices can point it at the matching _new id. The same holds for the
     * month and year VIP fields below.
     */
    public static String SUBS_ITEM_WEEK_VIP = "weekly_vip";
    public static final String SUBS_ITEM_WEEK_VIP_NEW = "weekly_vip_new";
    public static String SUBS_ITEM_MONTH_VIP = "monthly_vip";
    public static final String SUBS_ITEM_MONTH_VIP_NEW = "monthly_vip_new";
    public static String SUBS_ITEM_YEAR_VIP = "yearly_vip";
    public static final String SUBS_ITEM_YEAR_VIP_NEW = "yearly_vip_new";
    public static final String SUBS_ITEM_ANNUAL_VIP = "annual_vip";

    public static final String PREFIX_PRICE_AMOUNT = "price_amount_";
    public static final String PREFIX_SUB_PRICE = "price_";

    /**
     * The static block fills this once with ten ids: the three plain subscriptions, the four VIP
     * ids and the three _new ids. It still holds every one of them after setNewPrices reassigns
     * the VIP fields.
     */
    public static final List<String> SKUS = new ArrayList<>();

    public static final int GRAY_PAGE_ID = 1000002;
    public static final int GIFT_PAGE_ID = 1000001;
    public static final int FREE_PAGE_ID = 999999;
    public static final int MY_WORK_BOOK_ID = -1;

    public static final int BOOK2_START_AT = 100000;
    public static final int SERIES_ID_START_AT = 1000000;

    public static final String PREFIX_PIXEL = "pixel-";
    public static final String PREFIX_FREE_DRAW = "paint-";
    public static final String PREFIX_MANDALA = "draw-";
    public static final String PREFIX_SCAN = "scan-";

    public static final String META_REF_TICKET_TOKEN = "refTicketToken";

    public static final String ONLINE_ASSET2 = "resources%2Flarge";

    /**
     * Uses the larger of the physical x and y pixel density, not the pixel size. For example, a
     * 420 dpi screen gets 3 and a 640 dpi screen gets 6.
     */
    public static final int PAGE_SIZE = Math.max(Resources.getSystem().getDisplayMetrics().xdpi, Resources.getSystem().getDisplayMetrics().ydpi) >= 600 ? 6 : 3;

    public static double MULTIPLIER = Math.sqrt(1.0);

    public static final String FREE_TAG = "free";
    public static final String GRAY_TAG = "gray";
    public static final String EVNET_TAG = "event";
    public static final String ARTIST_TAG = "artist";

    public static final String TRY_GRAY_NAME = "pic_try_pro_coloring";

    public static final float MIN_GRAY_THRRESHOLD = 0.18f;
    public static final float MAX_GRAY_THRRESHOLD = 0.62f;
    public static final float MIN_BLACK_THRESHOLD = 0.018f;
    public static final float MAX_BLACK_THRESHOLD = 0.4f;
    public static final long MIN_ACCEPT_FILE_LENGTH = 1024;

    public static final float SNAPSHOT_SCREEN_PERCENT = 0.8f;

    public static final int MAX_USER_DEFINE_PALETTE = 6;

    public static final int FRAME_VIP_COUNT = 0;
    public static final int TEXTURE_VIP_COUNT = 0;
    public static final int REACH_FOLLOW_COUNT = 6;
    public static final int REACH_RATE_COUNT = 2;

    public static final String PREF_MISSION = "mission";
    public static boolean showMissionFollowComplete;
    /**
     * ASSET_SUFFIX, THUMB_SIZE, MAX_SIZE, ONLINE_ASSET and ONLINE_BANNER_ASSET stay unset here,
     * and the static block assigns them from the screen size.
     */
    public static String ASSET_SUFFIX;
    public static int THUMB_SIZE;
    public static final int ANIMATE_MAX_PATHS = 200;
    public static int MAX_SIZE;
    public static String ONLINE_ASSET;
    public static String ONLINE_BANNER_ASSET;
    public static boolean hasTitle = true;
    public static int colorShowAdCount = 2;
    public static int enterListShowAdCount = 2;
    public static final String PREF_DIALOG_AD = "dialogAd";
    public static boolean checkInEnable = true;

    public static String TODAY_PAGE_UID;
    public static String TODAY_FREE_PAGE_NAME;
    public static String KEY_TODAY;

    public static final int BRUSH_FREE_COUNT = 8;
    public static final int FREE_COUNT = 1;
    public static final int FILL_FREE_COUNT = 4;

    public static int playCount;
    public static int colorCount;
    public static boolean trackCreateType;
    /**
     * Shared client with a disk response cache of 10 * 1024 * 1024 = 10485760 bytes in the app
     * cache directory. It is created once at class load.
     */
    public static OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
            .cache(new Cache(App.instance.getCacheDir(), 10 * 1024 * 1024))
            .build();
    public static String EXTRA_REFERR = "EXTRA_REFERR";
    public static int FREE_COLOR_TOOL_LIMIT = 9;
    /**
     * Computed once at class load as 9 + 2 = 11, so a later change to FREE_COLOR_TOOL_LIMIT does
     * not update it.
     */
    public static int COLOR_TOOL_COUNT = FREE_COLOR_TOOL_LIMIT + 2;
    public static String FIREBASE_APP = "your-firebase-project";
    /**
     * Built once from FIREBASE_APP at class load, so reassigning FIREBASE_APP afterwards leaves
     * BASE_URL, FILESTORE_PREFIX and HOST unchanged.
     */
    public static String BASE_URL =
            localserver.Hosts.url("https://us-central1-" + FIREBASE_APP + ".cloudfunctions.net/");
    /**
     * Only the base storage URL passes through Hosts.url. The project name and the
     * ".appspot.com/o/" bucket path are appended after it.
     */
    public static String FILESTORE_PREFIX =
            localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/") + FIREBASE_APP + ".appspot.com/o/";
    public static String HOST =
            localserver.Hosts.url("https://" + FIREBASE_APP + ".firebaseapp.com/");
    public static String AK = "YOUR_AK";
    public static final RequestBody DUMMY_BODY = new FormBody.Builder().add("k", "v").build();
    public static int galleryVersion = 2;

    public static final Set<String> ADS_ITEMS = new HashSet<>();
    public static boolean videoUnlockEnable = false;
    public static final Set<String> FREE_IMPORTS = new HashSet<>();
    public static final Set<String> FREE_PRINTS = new HashSet<>();

    public static boolean moreReward;
    public static boolean showReward;
    public static boolean showGift;
    public static boolean shouldShowSubscribe = true;
    public static boolean keepGrap;
    public static boolean notifyMessageNotNew;
    public static boolean shouldShowHomeIntersitial;
    public static long lastShowGiftTime;
    /**
     * Starts as the device clock at the moment the class loads, until other code assigns it.
     */
    public static long serverTime = System.currentTimeMillis();
    public static int fixReward;
    public static String modifiedPatternName;

    /**
     * Reads the JSON array in assets/ad_items.json and adds each element to ADS_ITEMS as a string.
     * Because ADS_ITEMS is a set, duplicate entries and repeated calls add nothing new. Any
     * failure, such as a missing file or malformed JSON, only prints the stack trace and keeps
     * whatever items were added before it.
     */
    public static void initAdsItems(Context context) {
        try (InputStream in = context.getAssets().open("ad_items.json")) {
            String json = IOUtils.toString(in);
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ADS_ITEMS.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only while galleryVersion holds 2, its initial value.
     */
    public static boolean isNewVerisonGallery() {
        return galleryVersion == 2;
    }

    /**
     * Switches the week, month and year VIP ids to their _new variants. Code that reads these
     * fields afterwards gets the new ids, while SKUS already lists both sets.
     */
    public static void setNewPrices() {
        SUBS_ITEM_WEEK_VIP = SUBS_ITEM_WEEK_VIP_NEW;
        SUBS_ITEM_MONTH_VIP = SUBS_ITEM_MONTH_VIP_NEW;
        SUBS_ITEM_YEAR_VIP = SUBS_ITEM_YEAR_VIP_NEW;
    }

    static {
        // These adds run after every field initializer above, so SUBS_ITEM_WEEK_VIP and its
        // siblings still hold their original values here.
        SKUS.add(SUBS_ITEM_WEEK);
        SKUS.add(SUBS_ITEM_MONTH);
        SKUS.add(SUBS_ITEM_YEAR);
        SKUS.add(SUBS_ITEM_WEEK_VIP);
        SKUS.add(SUBS_ITEM_MONTH_VIP);
        SKUS.add(SUBS_ITEM_YEAR_VIP);
        SKUS.add(SUBS_ITEM_ANNUAL_VIP);
        SKUS.add(SUBS_ITEM_WEEK_VIP_NEW);
        SKUS.add(SUBS_ITEM_MONTH_VIP_NEW);
        SKUS.add(SUBS_ITEM_YEAR_VIP_NEW);

        // Takes the smaller of width and height in pixels, so the tier is the same in portrait and
        // landscape. For example, 1080x2340 gives 1080, which selects ".json", thumbnails of 640
        // and max 1536.
        int w = Math.min(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
        if (w >= 1080) {
            ASSET_SUFFIX = ".json";
            THUMB_SIZE = 640;
            MAX_SIZE = 1536;
            ONLINE_ASSET = "assets";
            ONLINE_BANNER_ASSET = "assets";
        } else if (w >= 720) {
            ASSET_SUFFIX = "-medium.json";
            THUMB_SIZE = 420;
            MAX_SIZE = 1536;
            ONLINE_ASSET = "assets";
            ONLINE_BANNER_ASSET = "assets-medium";
        } else {
            ASSET_SUFFIX = "-small.json";
            THUMB_SIZE = 420;
            MAX_SIZE = 1024;
            ONLINE_ASSET = "assets-small";
            ONLINE_BANNER_ASSET = ONLINE_ASSET;
        }
    }
}
