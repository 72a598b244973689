/*
 * Starts and drives the Adjust SDK. applicationOnCreate reads the switch, app token and
 * environment from manifest meta-data, creates the Adjust session and registers a lifecycle
 * listener that forwards each activity's resume and pause to Adjust. The other static helpers send
 * events, read the Adjust device id and report the attributed network. PlatformManager calls
 * applicationOnCreate only when the Adjust classes are present.
 */
package com.ew.sdk.data.analysis.platform;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.common.utils.AppUtils;
import com.common.utils.DLog;
import com.ew.sdk.plugin.AppStart;

/**
 * <p>
 * 数据统计--Adjust for Game
 * </p>
 */
public class AdjustPla {

    public static void applicationOnCreate() {
        // When the switch is false, nothing is configured and no lifecycle forwarding is
        // registered.
        boolean on = AppUtils.getMetaDataBoolean(AppStart.mApp, "ADJUST_SWITCH");
        if (DLog.isDebug()) {
            DLog.d("AdjustPla switch==>" + on);
        }
        if (on) {
            try {
                String appToken = AppUtils.getMetaDataInApp(AppStart.mApp, "ADJUST_APPTOKEN");
                String env = AppUtils.getMetaDataInApp(AppStart.mApp, "ADJUST_ENVIRONMENT");
                // Only the two Adjust constants are accepted. An empty value, or any other string
                // such as "staging", falls back to sandbox.
                if (TextUtils.isEmpty(env)) {
                    env = AdjustConfig.ENVIRONMENT_SANDBOX;
                    if (DLog.isDebug()) {
                        DLog.d("AdjustPla ADJUST_ENVIRONMENT is null!");
                    }
                } else if (!(env.equals(AdjustConfig.ENVIRONMENT_SANDBOX) || env.equals(AdjustConfig.ENVIRONMENT_PRODUCTION))) {
                    if (DLog.isDebug()) {
                        DLog.e("AdjustPla ADJUST_ENVIRONMENT is not valid!!! ADJUST_ENVIRONMENT==>"
                                + env + ", ADJUST_ENVIRONMENT will be set to sandbox!");
                    }
                    env = AdjustConfig.ENVIRONMENT_SANDBOX;
                }

                if (DLog.isDebug()) {
                    DLog.d("AdjustPla ADJUST_APPTOKEN=" + appToken);
                }
                // The token is passed exactly as read from meta-data and is not checked here.
                AdjustConfig config = new AdjustConfig(AppStart.mApp, appToken, env);
                // Verbose logging is set whatever DLog's debug state is.
                config.setLogLevel(LogLevel.VERBOSE);
                // Session creation and the listener registration below share one try block. If
                // creation throws, no resume or pause forwarding is registered and the error is
                // only logged.
                Adjust.onCreate(config);

                // 添加生命周期监听
                AppStart.mApp.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
            } catch (Exception e) {
                DLog.e("AdjustPla exception", e);
            }
        }

    }

    /**
     * Wraps a bare event token. Validation happens in the overload below.
     */
    public static void trackEvent(String eventToken) {
        AdjustEvent event = new AdjustEvent(eventToken);
        trackEvent(event);
    }

    public static String getUserId() {
        String adId = null;
        try {
            // Any exception is printed and leaves adId null, which, like an empty id, is returned
            // as an empty string.
            adId = Adjust.getAdid();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return TextUtils.isEmpty(adId) ? "" : adId;
    }


    public static void trackEvent(AdjustEvent event) {
        // Events that fail AdjustEvent.isValid are dropped with only a debug log, and nothing is
        // reported back to the caller.
        if (event.isValid()) {
            if (DLog.isDebug()) {
                DLog.d("AdjustPla send event");
            }
            Adjust.trackEvent(event);
        } else {
            if (DLog.isDebug()) {
                DLog.d("AdjustPla eventToken is invalid");
            }
        }
    }

    /**
     * 获取渠道
     */
    public static String getChannel() {
        // With no attribution data the user is reported as "Organic"; otherwise the attributed
        // network field is returned.
        AdjustAttribution attr = Adjust.getAttribution();
        return attr != null ? attr.network : "Organic";
    }

    /**
     * API level 14 is where Application activity lifecycle callbacks were introduced. Only resume
     * and pause are forwarded to Adjust; the other callbacks are empty.
     */
    @TargetApi(14)
    public static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            try {
                if (DLog.isDebug()) {
                    DLog.d("AdjustPla onResume");
                }
                // Runs for every resumed activity in the app. Exceptions are logged so they do not
                // reach the activity.
                Adjust.onResume();
            } catch (Exception e) {
                DLog.e(e);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            try {
                if (DLog.isDebug()) {
                    DLog.d("AdjustPla onPause");
                }
                Adjust.onPause();
            } catch (Exception e) {
                DLog.e(e);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }
    }

}
