package app.util;

import android.content.res.Resources;

import com.ixtafen.color.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

/**
 * Global configuration constants and mutable state for the application.
 * <p>
 * This class provides a centralized location for application-wide settings,
 * including network configuration, asset selection, billing SKUs, and runtime state.
 */
public abstract class AppConfig {

    // ==========================================================================================
    // Application Metadata
    // ==========================================================================================

    public static String appName;

    /**
     * This is a compile-time constant, so other classes that read it keep the value they were
     * compiled with until they are rebuilt.
     */
    public static final int configVersion = 55;

    public static boolean debugMode;

    public static int launchCount;

    /**
     * The timestamp (in milliseconds) when this class was initialized.
     */
    public static long startTimeMillis = System.currentTimeMillis();

    public static int threadCount = 3;

    /**
     * A class representing the density of the device's screen.
     * <p>
     * This is calculated based on the maximum of the X and Y DPI.
     * <ul>
     * <li>{@code 3}: below 600 DPI</li>
     * <li>{@code 6}: 600 DPI and above</li>
     * </ul>
     */
    public static final int densityClass = Math.max(
            Resources.getSystem().getDisplayMetrics().xdpi,
            Resources.getSystem().getDisplayMetrics().ydpi
    ) >= 600f ? 6 : 3;

    /**
     * The square root of 1.0 is exactly 1.0, so scaling by this value leaves every number
     * unchanged.
     */
    public static final double unitScale = Math.sqrt(1.0);

    // ==========================================================================================
    // Network & API Configuration
    // ==========================================================================================

    /**
     * The OkHttpClient instance used for network requests.
     * <p>
     * Configured with:
     * <ul>
     * <li>Timeouts: 30 seconds for connect, read, and write.</li>
     * <li>Cache: 30MB disk cache located in the application's cache directory.</li>
     * </ul>
     */
    public static final OkHttpClient httpClient;

    static {
        // Initialize the HTTP client with custom timeouts and caching.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // One value sets the connect, read and write timeouts, so changing it changes all three.
        long timeout = 30L;
        // The cache directory comes from App.instance during class initialization. App.instance
        // must be set before AppConfig is first used. Otherwise the static block throws, and the
        // class stays unusable for the rest of the process. The cache limit is 30 * 1024 * 1024 =
        // 31,457,280 bytes.
        TimeUnit timeUnit = TimeUnit.SECONDS;

        // HTTP client with cache

        httpClient = builder.connectTimeout(timeout, timeUnit)
                .readTimeout(timeout, timeUnit)
                .writeTimeout(timeout, timeUnit)
                .cache(new Cache(App.instance.getCacheDir(), 30 * 1024 * 1024L))
                .build();
    }

    /**
     * Firebase project identifier.
     */
    public static final String firebaseProjectId = "sample-project";

    /**
     * Base URL for Cloud Functions.
     */
    public static final String cloudFunctionsUrl = localserver.Hosts.url("https://functions.sample-project.example/");

    /**
     * Base URL for Firebase Storage access.
     */
    public static final String storageUrl = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/sample-project.example/o/");

    /**
     * Base URL for hosting.
     */
    public static final String hostingUrl = localserver.Hosts.url("https://sample-project.example/");

    public static final String apiKey = "YOUR_API_KEY";

    public static String deviceId;

    public static String userToken;

    public static String userAgent;

    public static int retryCount = 2;

    public static int batchSize = 2;

    /**
     * A pre-built form body with a single field.
     */
    public static final FormBody emptyForm = new FormBody.Builder()
            .add("k", "v")
            .build();

    // ==========================================================================================
    // UI & Layout Configuration
    // ==========================================================================================

    public static int mode = 2;

    /**
     * Checks if the layout mode is set to {@code 2}.
     *
     * @return {@code true} if the mode is 2.
     */
    public static boolean isModeTwo() {
        // The mode field is public and mutable, so each call reflects its current value.
        return mode == 2;
    }

    /**
     * The suffix of the asset JSON files, chosen by screen size.
     */
    public static String assetFileSuffix;

    public static int maxImageWidth;

    public static int maxImageHeight;

    public static String assetFolder;

    public static String assetFolderMedium;

    static {
        // Asset variants are chosen by the shorter side of the screen.
        int min = Math.min(Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().heightPixels);
        // These values are computed once at class load from the whole display, and the shorter
        // side is used, so orientation does not matter. A 1080x2400 screen takes this branch. A
        // 720x1280 screen takes the medium branch. A 480x800 screen takes the small branch. The
        // values do not follow later display changes.
        if (min >= 1080) {
            assetFileSuffix = ".json";
            maxImageWidth = 640;
            maxImageHeight = 1536;
            assetFolder = "assets";
            assetFolderMedium = "assets";
        } else if (min >= 720) {
            // In the medium tier only assetFolderMedium moves to "assets-medium". assetFolder
            // stays "assets", the same as in the large tier.
            assetFileSuffix = "-medium.json";
            maxImageWidth = 420;
            maxImageHeight = 1536;
            assetFolder = "assets";
            assetFolderMedium = "assets-medium";
        } else {
            // Below 720 pixels both folders point to "assets-small", and the height cap drops from
            // 1536 to 1024.
            assetFileSuffix = "-small.json";
            maxImageWidth = 420;
            maxImageHeight = 1024;
            assetFolder = "assets-small";
            assetFolderMedium = "assets-small";
        }
    }

    public static boolean isDarkTheme;

    public static boolean isRtl;

    public static int selectedTabId;

    // ==========================================================================================
    // Storage & Files
    // ==========================================================================================

    public static boolean isSaving;

    public static long lastSyncTime;

    public static boolean isLogging;

    // ==========================================================================================
    // User State & Premium
    // ==========================================================================================

    public static boolean isPremium;

    public static boolean isSoundEnabled;

    public static boolean isRated;

    public static boolean isFirstRun;

    public static boolean hasNewVersion;

    // ==========================================================================================
    // Ads & Monetization
    // ==========================================================================================

    public static boolean isAdsDisabled;

    public static long packInterstitialShownTime;

    /**
     * SKU ID for the weekly VIP subscription.
     */
    public static String weeklyVipSku = "weekly_vip";

    /**
     * SKU ID for the monthly VIP subscription.
     */
    public static String monthlyVipSku = "monthly_vip";

    /**
     * SKU ID for the yearly VIP subscription.
     */
    public static String yearlyVipSku = "yearly_vip";

    /**
     * Array of SKU IDs for diamond packs.
     */
    public static final String[] diamondSkus = {
            "diamond_100",
            "diamond_1000",
            "diamond_3000",
            "diamond_20000",
            "diamond_50000"
    };

    /**
     * List of all subscription SKUs.
     */
    public static final ArrayList<String> subscriptionSkus = new ArrayList<>();

    /**
     * List of discounted SKUs.
     */
    public static final ArrayList discountedSkus = new ArrayList();

    static {
        // The three VIP fields are read when this list is filled. Reassigning weeklyVipSku,
        // monthlyVipSku or yearlyVipSku later does not change this list.
        subscriptionSkus.add("weekly");
        subscriptionSkus.add("monthly");
        subscriptionSkus.add("yearly");
        subscriptionSkus.add(weeklyVipSku);
        subscriptionSkus.add(monthlyVipSku);
        subscriptionSkus.add(yearlyVipSku);
        subscriptionSkus.add("annual_vip");
        subscriptionSkus.add("weekly_vip_new");
        subscriptionSkus.add("monthly_vip_new");
        subscriptionSkus.add("yearly_vip_new");
        subscriptionSkus.add("weekly_vip_mini");
        subscriptionSkus.add("annual_vip_mini");
        subscriptionSkus.add("annual_vip_plus");
        subscriptionSkus.add("incolor_annually_5off");
        subscriptionSkus.add("incolor_annually_monthly");
        subscriptionSkus.add("incolor_yearly_14free");
        subscriptionSkus.add("incolor_yearly_7off");
        subscriptionSkus.add("incolor_monthly_7off");
        subscriptionSkus.add("incolor_weekly_14free");
        subscriptionSkus.add("incolor_weekly_5off");
        subscriptionSkus.add("incolor_weekly_7off");
        subscriptionSkus.add("incolor_weekly_monthly");
        // Every entry added here also appears in subscriptionSkus. Entries such as annual_vip and
        // yearly_vip_new are subscriptions without a discount. The list is an ArrayList, so a
        // repeated add would create a duplicate entry.
        discountedSkus.add("weekly_vip_new");
        discountedSkus.add("monthly_vip_new");
        discountedSkus.add("weekly_vip_mini");
        discountedSkus.add("annual_vip_mini");
        discountedSkus.add("annual_vip_plus");
        discountedSkus.add("incolor_annually_5off");
        discountedSkus.add("incolor_annually_monthly");
        discountedSkus.add("incolor_yearly_14free");
        discountedSkus.add("incolor_yearly_7off");
        discountedSkus.add("incolor_monthly_7off");
        discountedSkus.add("incolor_weekly_14free");
        discountedSkus.add("incolor_weekly_5off");
        discountedSkus.add("incolor_weekly_7off");
        discountedSkus.add("incolor_weekly_monthly");
    }

    // ==========================================================================================
    // Runtime State
    // ==========================================================================================

    public static int selectedColor;

    /**
     * This is a compile-time constant, so other classes inline its value.
     */
    public static final boolean isColoringAidDefault = true;

    public static String currentLocale;

    // ==========================================================================================
    // Cache Objects
    // ==========================================================================================

    public static boolean isReady = true;

    public static int coloringScreenCount;

    /**
     * HashSet is not synchronized. Access from more than one thread needs outside locking.
     */
    public static final HashSet loadingSet = new HashSet<>();

    /**
     * This set has the same threading rule as loadingSet.
     */
    public static final HashSet completedSet = new HashSet<>();

    static {
        new HashSet<>();
    }

    /**
     * HashMap is not synchronized, and it allows null keys and values.
     */
    public static final HashMap cacheMap = new HashMap<>();

    /**
     * This map has the same threading rule as cacheMap.
     */
    public static final HashMap stateMap = new HashMap<>();

    public static boolean isInitialized;

    // ==========================================================================================
    // Screen and session state that the screens share
    // ==========================================================================================

    public static int bookOpenCount;
    public static long bootRealtime;
    public static long startElapsedRealtime;
    public static boolean serverTimeSynced;
    /** Today's date as yyyy-MM-dd, for the daily counters. */
    public static String todayKey;
    /** Holiday pictures by name with their day. */
    public static final HashMap cacheMapA = new HashMap<>();
    /** Follow states by user id, as last seen. */
    public static final HashMap cacheMapB = new HashMap<>();
    public static final HashMap followStates = new HashMap<>();
    public static final HashMap giftPatternStates = new HashMap<>();
    public static final HashSet openedPatterns = new HashSet<>();
    public static boolean collectChanged;
    public static boolean colorActivityOpened;
    public static int colorAnotherCount;
    public static boolean drawingModeEnabled;
    public static boolean pixelMode;
    public static int finishCount;
    public static int leaveCount;
    public static int instanceCount;
    public static boolean freeTrialAvailable;
    public static boolean freeTrialEnabled;
    public static boolean giftChanged;
    public static boolean giftEnabled;
    public static boolean hasNewMessage;
    public static boolean postsChanged;
    public static boolean needsRefresh;
    public static boolean needsRestart;
    public static boolean missionClicked;
    public static int missionIndex;
    public static String lastPatternName;
    public static String lastPatternUid;
    public static String freePatternName;
    public static String pendingPublishName;
    public static String selectedReason;
    public static boolean patternOpened;
    public static boolean patternUnlocked;
    public static boolean playCounted;
    public static boolean workSaved;
    public static boolean trackImportEvents;

    // ==========================================================================================
    // The same settings under the names other callers use
    // ==========================================================================================

    /** The app's server (Cloud Functions), its access key, client and empty POST body. */
    public static final String SERVER_URL = cloudFunctionsUrl;
    public static final String BASE_URL = cloudFunctionsUrl;
    public static final String ACCESS_KEY = apiKey;
    public static final OkHttpClient HTTP_CLIENT = httpClient;
    public static final FormBody EMPTY_BODY = emptyForm;
    public static final FormBody emptyBody = emptyForm;
    public static final FormBody postBody = emptyForm;
    public static final String storageBaseUrl = storageUrl;

    public static String WEEKLY_PRODUCT_ID = weeklyVipSku;
    public static String MONTHLY_PRODUCT_ID = monthlyVipSku;
    public static String YEARLY_PRODUCT_ID = yearlyVipSku;
    public static final ArrayList subsSkus = subscriptionSkus;

    public static boolean isPremium() {
        return isPremium;
    }

    public static boolean isAdEnabled() {
        return !isAdsDisabled;
    }

    /** Version of the bundled content that the page, book and pattern queries select. */
    public static int version = 2;
    public static int VERSION_FIELD = version;
    public static int versionField = version;
    public static int pageVersion = version;
    public static int patternVersion = version;
    public static int galleryVersion = 2;

    /** Sizes (px) and paging. */
    public static int thumbSize = 512;
    public static int thumbnailSize = 512;
    public static int bitmapSize = 1024;
    public static int defaultSize = 1024;
    public static int maxBitmapSize = 2048;
    public static int maxImageSize = 2048;
    public static int maxCaptureSize = 1024;
    public static float captureScale = 1f;
    public static int maxSize = 1024;
    public static double scale = 1.0;
    public static boolean grayscale;
    public static int exportOptions = -1;
    public static int pageSize = 20;
    public static int pagingConfig = 20;
    public static int bookLimit = 10;
    public static int defaultMaxBooks = 10;
    public static final int ITEM_COUNT = 16;
    public static final int FREE_ITEM_COUNT = 2;

    /** Subscription and generation quotas. */
    public static int premiumDetailNumber = 10;
    public static int genRemindDay;
    public static int usageLimit;
    public static int maxGenerateCount = 10;
    public static boolean weeklyVipActive;
    public static boolean isEnableWeeklyVip2;
    public static String subscriptionSurvey = "";

    /** Start, ads and screen state. */
    public static String flavor = "";
    public static int configFlag;
    public static long serverTime;
    public static boolean isFirstOpen = true;
    public static boolean showFirstTimeAds = true;
    public static final HashSet<String> pendingSet = new HashSet<>();
    public static final HashMap<String, Boolean> followingCache = new HashMap<>();
    public static int backCount;
    public static int seriesCreateCount;
    public static boolean collectTouched;
    public static boolean colorPageOpened;
    public static boolean loginDetected;
    public static boolean notificationsSeen;
    public static boolean refreshNeeded;
    public static boolean stylePreferShown;
    public static boolean worksChanged;
}
