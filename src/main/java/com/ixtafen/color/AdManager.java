/*
 * Decides when to request interstitial ads at three moments (returning to the main screen,
 * entering play, and the app returning to the foreground) from static state shared by all three:
 * the last ad time, play count, a version gate and thresholds refreshed from remote config. init
 * must run first; it loads stored counts, tracks the main activity through activity callbacks and
 * observes the process lifecycle. In that lifecycle, ON_STOP marks a pending hot launch and the
 * next ON_RESUME attempts the foreground ad. Each attempt stamps lastAdTime before requesting, so
 * later attempts within the minimum interval are refused even if no ad appears.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import prefs.PrefsUtil;
import com.ixtafen.color.util.Utils;
import com.ixtafen.sdkx.AdResult;
import com.ixtafen.sdkx.AdType;
import com.ixtafen.sdkx.SdkxKt;

import java.lang.ref.WeakReference;

import config.RemoteConfig;
import kotlin.jvm.functions.Function1;

public abstract class AdManager {
    /**
     * Set in init from the package's first install time, or the current time if the package lookup
     * fails.
     */
    private static long firstInstallTime;
    private static int playCount;
    private static long lastAdTime;//上次显示广告的时间
    private static long lastResetTime;
    private static int minIntervalSeconds;//两次插屏广告最小的时间间隔
    private static int interstitialOffset = 3;//几次游戏之后显示插屏广告，从后台切回前台时触发
    private static boolean versionAllowed = true;//指定版本不显示广告
    private static int resetVideoSeconds = 10;//看完激励视频广告x秒之内不再显示插屏广告
    private static String eventName;
    /**
     * Weak so the held MainActivity can still be collected; set on creation, cleared on
     * destruction, and read only by the hot-launch ad callback.
     */
    private static WeakReference mainViewRef;
    /**
     * Stays true after the activity is destroyed; it only holds back ON_RESUME handling until the
     * first MainActivity exists.
     */
    private static boolean mainViewCreated;
    public static long sessionStartTime;
    public static void setPlayCount(int playCount){
        AdManager.playCount = playCount;
    }

    /**
     * Set on ON_STOP and cleared on the next ON_RESUME once the main activity exists; while it is
     * set, the return and enter-play ads are refused.
     */
    private static boolean pendingHotLaunch;

    private static boolean enterPlayEnabled = true;
    private static boolean interstitialEnabled = true;
    private static int enterGameCount = 3;
    private static int enterGameMinutes = 5;
    /**
     * True when Utils.isAdDisabled() is true or InterstitialAds.failCount has reached 2.
     */
    private static boolean isReturnAdAllowed() {
        return Utils.isAdDisabled() || InterstitialAds.failCount >= 2;
    }

    /**
     * True when Utils.isAdDisabled() is true or playCount has reached interstitialOffset; with the
     * default offset 3, a playCount of 3 or more passes.
     */
    private static boolean isPlayCountReached() {
        return Utils.isAdDisabled() || playCount >= interstitialOffset;
    }
    /**
     * Needs InterstitialAds.failCount of at least enterGameCount and lastPromptTime + (now -
     * nextPromptTime) of at least enterGameMinutes in milliseconds, 300000 with the default of 5.
     */
    private static boolean isEnterGameThresholdMet() {
        return InterstitialAds.failCount >= enterGameCount &&
                app.util.AppHelper.lastPromptTime + (System.currentTimeMillis() - app.util.AppHelper.nextPromptTime) >= enterGameMinutes * 60000L;
    }
    public static void init(Context context) {
        playCount = PrefsUtil.getInt(context, 0, "playCount");
        int versionCode = PrefsUtil.getInt(context, 0, "versionCode");
        // A stored versionCode of 0 or below, as when the key is absent, or of 67 and above allows
        // ads; 50, for example, blocks them.
        versionAllowed = versionCode <= 0 || versionCode >= 67;

        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Only MainActivity is tracked, since the hot-launch callback needs it to run
                // ActivityRunnable.
                if(activity instanceof MainActivity){
                    mainViewRef = new WeakReference(activity);
                    mainViewCreated = true;
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if(activity instanceof MainActivity){
                    mainViewRef = null;
                }
            }
        });

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                switch (event) {
                    case ON_STOP:
                        pendingHotLaunch = true;
                        break;
                    case ON_RESUME:
                        // Resumes before the first MainActivity exists are ignored, and
                        // pendingHotLaunch stays set until one has been created.
                        if (!mainViewCreated) return;
                        if (pendingHotLaunch) {
                            // Runs before the remote values below are reread, so this attempt uses
                            // the thresholds loaded on the previous resume.
                            tryShowHotLaunchInterstitial();
                        }
                        pendingHotLaunch = false;
                        // Integer settings pass their current value as the fallback to
                        // parseIntegerSafely; an exception partway through leaves the later fields
                        // at their old values.
                        try {
                            interstitialOffset = Utils.parseIntegerSafely(RemoteConfig.getString("ad_interstitial_offset"), interstitialOffset);
                            resetVideoSeconds = Utils.parseIntegerSafely(RemoteConfig.getString("resetAfVideoTime"), resetVideoSeconds);
                            enterPlayEnabled = AppGlobals.AdUtils.parseFlag(RemoteConfig.getOnlineParam2("ad_interstitial_enter_play_enable"));
                            interstitialEnabled = AppGlobals.AdUtils.parseFlag(RemoteConfig.getOnlineParam2("ad_interstitial_enable"));
                            enterGameCount = Utils.parseIntegerSafely(RemoteConfig.getString("interstitial_enter_game_count"),enterGameCount);
                            enterGameMinutes = Utils.parseIntegerSafely(RemoteConfig.getString("interstitial_enter_game_minutes"),enterGameMinutes);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        break;
                }
            }
        });
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to now so firstInstallTime still holds a value.
            firstInstallTime = System.currentTimeMillis();
        }

    }
    /**
     * Requests the ad only for non-subscribers when no hot launch is pending, the version is
     * allowed, isReturnAdAllowed holds, the minimum interval has passed and the remote "pause"
     * flag is true; true means a request was made, not that an ad appeared.
     */
    public static boolean tryShowReturnInterstitial(Activity activity) {//返回主页时显示插屏广告
        if (!UserSession.isSubscribedGlobally() && !pendingHotLaunch && versionAllowed && isReturnAdAllowed()
                && System.currentTimeMillis() - lastAdTime > minIntervalSeconds * 1000L
                && RemoteConfig.getBoolean("pause")) {
            lastAdTime = System.currentTimeMillis();
            AnalyticsTracker.getInstance().interstitialAdId = "return_main";
            AnalyticsTracker.getInstance().trackAdCall("interstitial", RemoteConfig.getBoolean("pause"));

            // The follow-up on COMPLETE is posted through runOnUiThread so it runs on the UI
            // thread whichever thread delivers the callback.
            SdkxKt.getAds().showAd(AdType.INTERSTITIAL, new Function1() {
                @Override
                public Object invoke(Object result) {
                    AdResult adResult = (AdResult) result;
                    if (adResult == AdResult.COMPLETE) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new ActivityRunnable(activity, 1).run();
                            }
                        });
                    }
                    return null;
                }
            });
            Log.i("Color", "check showInterstial return_main tryshow:true");
            return true;
        }
        Log.i("Color", "check showInterstial return_main tryshow:false");
        return false;
    }
    /**
     * Applies the subscription, pending-hot-launch and version gates, then the remote enable flag
     * and isEnterGameThresholdMet; on success it records the time, logs and resets "pause" but
     * does not call showAd itself, so true only signals that the checks passed.
     */
    public static boolean tryShowEnterPlayInterstitial(Activity activity) {
        if (UserSession.isSubscribedGlobally()) return false;

        if (pendingHotLaunch || !versionAllowed) return false;
        if (!enterPlayEnabled) return false;
        if (!isEnterGameThresholdMet()) return false;

        if (System.currentTimeMillis() - lastAdTime > minIntervalSeconds * 1000L) {
            if(RemoteConfig.getBoolean("pause")){
                lastAdTime = System.currentTimeMillis();
                AnalyticsTracker.getInstance().interstitialAdId = "enter_play";
                AnalyticsTracker.getInstance().trackAdCall("interstitial", RemoteConfig.getBoolean("pause"));
                RemoteConfig.reset("pause");
                return true;
            }
        }
        return false;
    }

    /**
     * Cleared while a hot-launch request is outstanding and set again in its callback for any
     * result, so overlapping resumes cannot start a second request.
     */
    static boolean canShowHotLaunch = true;

    /**
     * Beyond the shared gates, needs isPlayCountReached, resetVideoSeconds elapsed since
     * recordLastResetTime and the remote enable flag; with resetVideoSeconds at 10, a reset 8 s
     * ago blocks it.
     */
    static boolean tryShowHotLaunchInterstitial() {//从后台进入前台时
        if (canShowHotLaunch && !UserSession.isSubscribedGlobally() && versionAllowed && isPlayCountReached()
                && System.currentTimeMillis() - lastAdTime > minIntervalSeconds * 1000L
                && System.currentTimeMillis() - lastResetTime > resetVideoSeconds * 1000L
                && interstitialEnabled) {
            // Stamped even when the "pause" flag below is false and no ad is requested; that case
            // still starts the minimum interval and still returns true.
            lastAdTime = System.currentTimeMillis();
            AnalyticsTracker.getInstance().interstitialAdId = "hot_launch";
            boolean hasAdUnit = RemoteConfig.getBoolean("pause");
            AnalyticsTracker.getInstance().trackAdCall("interstitial", hasAdUnit);
            if (hasAdUnit) {
                canShowHotLaunch = false;
                SdkxKt.getAds().showAd(AdType.INTERSTITIAL, new Function1() {
                    @Override
                    public Object invoke(Object result) {
                        AdResult adResult = (AdResult) result;
                        canShowHotLaunch = true;
                        if (adResult == AdResult.COMPLETE) {
                            // No activity is passed into this path, so the weak MainActivity
                            // reference is used; if it has been cleared or collected, the
                            // follow-up is skipped.
                            Activity activity = mainViewRef == null ? null : (Activity) mainViewRef.get();
                            if (activity != null) {
                                Activity finalActivity = activity;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new ActivityRunnable(finalActivity, 1).run();
                                    }
                                });
                            }
                        }
                        return null;
                    }
                });
            }
            Log.i("Color", String.format("check showInterstial playCount:%d hot_launch tryshow:true", playCount));
            return true;
        }
        Log.i("Color", String.format("check showInterstial playCount:%d hot_launch tryshow:false", playCount));
        return false;
    }

    /**
     * For non-subscribers, logs an interstitial call under eventName with the current "pause"
     * flag, then resets that flag.
     */
    public static void recordPauseEvent() {
        if (UserSession.isSubscribedGlobally()) return;
        AnalyticsTracker.getInstance().interstitialAdId = eventName;
        AnalyticsTracker.getInstance().trackAdCall("interstitial", RemoteConfig.getBoolean("pause"));
        RemoteConfig.reset("pause");
    }

    public static void recordLastAdTime() {
        lastAdTime = System.currentTimeMillis();
    }

    /**
     * Read by tryShowHotLaunchInterstitial to hold off the foreground ad for resetVideoSeconds
     * afterwards.
     */
    public static void recordLastResetTime() {
        lastResetTime = System.currentTimeMillis();
    }

}
