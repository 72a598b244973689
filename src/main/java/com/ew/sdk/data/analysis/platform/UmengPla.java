/*
 * Initializes Umeng's common SDK at application start. It forwards activity resume, pause and exit
 * through the same enabled-check, debug-log and catch pattern used for the game agent.
 * PlatformManager uses these lifecycle methods only when the Umeng game agent is absent.
 */
package com.ew.sdk.data.analysis.platform;

import android.content.Context;

import com.common.utils.DLog;
import com.common.utils.DeviceUtils;
import com.ew.sdk.plugin.AppStart;
import com.umeng.a.c_2;
import com.umeng.commonsdk.UMConfigure;

/**
 * <p>
 * 数据统计 - Umeng
 * </p>
 */
public class UmengPla {
    /**
     * Private and assigned only here, so every method below always passes its check.
     */
    private static boolean enabled = true;// 是否启用

    public static void applicationOnCreate() {
        if (enabled) {

            boolean isPad = DeviceUtils.isPad(AppStart.mApp);
            if (DLog.isDebug()) {
                DLog.d("UmengPla isPad ==>" + isPad);
            }
            // Device type chooses the second init argument: 2 for a pad and 1 otherwise. The third
            // argument is always null.
            if (isPad) {
                UMConfigure.init(AppStart.mApp, 2, null);
            } else {
                UMConfigure.init(AppStart.mApp, 1, null);
            }

            // Umeng logging follows DLog's debug state. Unlike the lifecycle methods, this init
            // has no catch, so an exception propagates to the caller.
            UMConfigure.setLogEnabled(DLog.isDebug());

        }
    }

    public static void onResume(Context context) {
        if (!enabled) {
            return;
        }
        if (DLog.isDebug()) {
            DLog.d("UmengPla onResume");
        }
        try {
            c_2.b(context);
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    public static void onPause(Context context) {
        if (!enabled) {
            return;
        }
        if (DLog.isDebug()) {
            DLog.d("UmengPla onPause");
        }
        try {
            c_2.a(context);
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * 登出sdk
     */
    public static void onExit(Context context) {
        if (!enabled) {
            return;
        }
        if (DLog.isDebug()) {
            DLog.d("UmengPla onExit");
        }
        try {
            c_2.c(context);
        } catch (Exception e) {
            DLog.e(e);
        }
    }


}
