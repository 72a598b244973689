/*
 * Detects which third-party analytics SDKs are on the classpath and routes application and
 * activity lifecycle calls to the matching platform wrappers. initSDK must run first. It probes
 * each SDK by class name, caches the results in static flags, reads the UMENG_SWITCH meta-data,
 * and starts the platforms that initialize at application level. The later onCreate, onResume,
 * onPause and onExit calls read only those cached flags, so before initSDK every platform flag is
 * false and they do nothing. For resume, pause and exit the Umeng game agent takes precedence over
 * plain Umeng.
 */
package com.ew.sdk.data.analysis;

import android.app.Activity;
import android.content.Context;

import com.common.utils.AppUtils;
import com.ew.sdk.data.analysis.platform.AdjustPla;
import com.ew.sdk.data.analysis.platform.AppsFlyerPla;
import com.ew.sdk.data.analysis.platform.FacebookPla;
import com.ew.sdk.data.analysis.platform.GameAnalyticsPla;
import com.ew.sdk.data.analysis.platform.UmengGamePla;
import com.ew.sdk.data.analysis.platform.UmengPla;
import com.ew.sdk.plugin.AppStart;
import com.ew.sdk.plugin.BaseAgent;

/**
 * 在这里管理其他平台数据分析接入
 */
public class PlatformManager {

    // 各平台sdk
    protected static boolean isUmengEnabled;
    /**
     * Like the flag above, these stay false until initSDK sets them from a class-presence probe,
     * and every lifecycle method below reads them.
     */
    protected static boolean isUmengGameEnabled;
    protected static boolean isGameAnalyticsEnabled;
    protected static boolean isAppsFlyerEnabled;

    // 友盟统计总开关
    protected static boolean isUmengSwitchOn = true;

    /**
     * Key understood by isPlatformSdkIn. It maps to the Adjust marker class.
     */
    public static final String SDK_ADJUST = "adjust";

    /**
     * Set by initSDK from the Adjust class probe. While it is false, getAdjustAdId returns an
     * empty string.
     */
    public static boolean mHasAjAnalySdk;

    public static void initSDK() {
        mHasAjAnalySdk = isPlatformSdkIn(SDK_ADJUST);
        isUmengEnabled = isPlatformSdkIn("umeng");
        isUmengGameEnabled = isPlatformSdkIn("umeng_game");
        isGameAnalyticsEnabled = isPlatformSdkIn("game_analytics");
        isAppsFlyerEnabled = isPlatformSdkIn("appsflyer_analytics");

        // Replaces the default true with the manifest value, so every Umeng path from here on
        // depends on this meta-data.
        isUmengSwitchOn = AppUtils.getMetaDataBoolean(AppStart.mApp, "UMENG_SWITCH");
        // Plain Umeng starts here only when both the switch and its class are present. The Umeng
        // game agent is started later, in onCreate.
        if ((isUmengSwitchOn) && isUmengEnabled) {
            UmengPla.applicationOnCreate();
        }
        // Facebook presence is not cached in a field. It is probed again here and used only for
        // this start-up call.
        if (isPlatformSdkIn("facebook_analytics")) {
            FacebookPla.applicationOnCreate();
        }
        if (mHasAjAnalySdk) {
            AdjustPla.applicationOnCreate();
        }

        if (isAppsFlyerEnabled) {
            AppsFlyerPla.applicationOnCreate();
        }

    }

    /**
     * Has effect only after initSDK has detected GameAnalytics. Otherwise the value is dropped and
     * GameAnalyticsPla keeps its own setting.
     */
    public static void initGaAnalySwitch(boolean isOn) {
        if (isGameAnalyticsEnabled) {
            GameAnalyticsPla.analySwitch = isOn;
        }
    }

    /// ============================= 友盟统计 / GA统计 =============================

    public static void onCreate(Context context) {
        initUmengGame(context);
        if (isGameAnalyticsEnabled) {
            // GameAnalytics needs an Activity, so an Application or other Context falls back to
            // the activity tracked by BaseAgent.
            if (context instanceof Activity) {
                GameAnalyticsPla.initSDK((Activity) context);
            } else {
                // GA只能使用Activity初始化
                GameAnalyticsPla.initSDK(BaseAgent.currentActivity);
            }
        }
    }

    private static void initUmengGame(Context context) {
        // 友盟初始化
        if (isUmengSwitchOn && isUmengGameEnabled) {
            UmengGamePla.onCreate(context);
        }
    }

    /**
     * With both Umeng SDKs present, only UmengGamePla.onResume runs; plain Umeng is used only when
     * the game agent is absent. onPause and onExit make the same choice.
     */
    public static void onResume(Context context) {
        if (isUmengSwitchOn) {
            if (isUmengGameEnabled) {
                UmengGamePla.onResume(context);
            } else if (isUmengEnabled) {
                UmengPla.onResume(context);
            }
        }
    }

    public static void onPause(Context context) {
        if (isUmengSwitchOn) {
            if (isUmengGameEnabled) {
                UmengGamePla.onPause(context);
            } else if (isUmengEnabled) {
                UmengPla.onPause(context);
            }
        }
    }

    public static void onExit(Context context) {
        if (isUmengSwitchOn) {
            if (isUmengGameEnabled) {
                UmengGamePla.onExit(context);
            } else if (isUmengEnabled) {
                UmengPla.onExit(context);
            }
        }
    }

    /**
     * 判断是否接入该平台
     */
    public static boolean isPlatformSdkIn(String platform) {
        boolean isExisted;
        // Maps a platform key to one marker class of that SDK; for example, "umeng_game" counts as
        // present when UMGameAgent loads. Keys are matched exactly, so an unknown or differently
        // cased key yields false.
        switch (platform) {
            case "umeng":
                isExisted = isClassPresent("com.umeng.analytics.MobclickAgent");
                break;
            case "umeng_game":
                isExisted = isClassPresent("com.umeng.analytics.game.UMGameAgent");
                break;
            case "facebook_analytics":
                isExisted = isClassPresent("com.facebook.appevents.AppEventsLogger");
                break;
            case "adjust":
                isExisted = isClassPresent("com.adjust.sdk.Adjust");
                break;
            case "game_analytics":
                isExisted = isClassPresent("com.gameanalytics.sdk.GameAnalytics");
                break;
            case "appsflyer_analytics":
                isExisted = isClassPresent("com.appsflyer.AppsFlyerLib");
                break;
            default:
                isExisted = false;
                break;
        }

        return isExisted;
    }

    private static boolean isClassPresent(String className) {
        try {
            // Class.forName also initializes the class, so a present SDK's static initializers run
            // during this probe. Only ClassNotFoundException is caught.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }


    /**
     * Delegates to AdjustPla.getUserId when Adjust was detected, else returns an empty string.
     * Neither path returns null.
     */
    public static String getAdjustAdId() {

        if (mHasAjAnalySdk) {

            return AdjustPla.getUserId();
        }
        return "";
    }
}
