/*
 * Thin wrapper over Umeng's game agent. Each method checks the enabled flag, logs in debug builds,
 * forwards the Context to UMGameAgent, and catches and logs any exception. PlatformManager calls
 * onCreate, then onResume, onPause and onExit, and only when the Umeng switch is on and
 * UMGameAgent is present.
 */
package com.ew.sdk.data.analysis.platform;

import android.content.Context;

import com.common.utils.DLog;
import com.umeng.analytics.game.UMGameAgent;

/**
 * <p>
 * 数据统计--友盟 for Game
 * </p>
 */
public class UmengGamePla {
    /**
     * Private and assigned only here, so every method below always passes its check.
     */
    private static boolean enabled = true;// 是否启用

    public static void onCreate(Context context) {
        if (enabled) {
            if (DLog.isDebug()) {
                DLog.d("UmengGamePla onCreate");
            }
            try {
                UMGameAgent.init(context);
            } catch (Exception e) {
                DLog.e(e);
            }
        }
    }

    public static void onResume(Context context) {
        if (!enabled) {
            return;
        }
        if (DLog.isDebug()) {
            DLog.d("UmengGamePla onResume");
        }
        try {
            UMGameAgent.onResume(context);
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    public static void onPause(Context context) {
        if (!enabled) {
            return;
        }
        if (DLog.isDebug()) {
            DLog.d("UmengGamePla onPause");
        }
        try {
            UMGameAgent.onPause(context);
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
            DLog.d("UmengGamePla onExit");
        }
        try {
            // Exit is forwarded to the game agent's onKillProcess hook.
            UMGameAgent.onKillProcess(context);
        } catch (Exception e) {
            DLog.e(e);
        }
    }


}
