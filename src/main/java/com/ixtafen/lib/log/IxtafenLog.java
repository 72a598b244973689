/*
 * Static logging front end over android.util.Log with one shared tag. The global debug switch
 * gates the basic e, i and w methods. Per-category switches gate helpers that prefix messages with
 * bracketed labels and then call those basic methods, so a category message reaches Logcat only
 * when its switch and debug are both on. iMust skips both checks. All state sits in public static
 * mutable fields, so any caller can change it for the whole process.
 */
package com.ixtafen.lib.log;

import android.os.Bundle;
import android.support.v4.media.session.JoinHelpers;
import android.util.Log;

import java.util.Map;
import java.util.Set;

import logging.LogMessage;

public class IxtafenLog {

    /**
     * Public and non-final, so reassigning it changes the tag of every later call.
     */
    public static String TAG = "IxtafenLog";

    /**
     * Starts false, so nothing but iMust logs until setDebug(true) is called.
     */
    public static boolean debug;

    /**
     * The category switches start true, but they can only narrow output, since the basic methods
     * still need debug.
     */
    public static boolean adLogEnabled = true;
    public static boolean sdkLogEnabled = true;
    public static boolean libLogEnabled = true;
    public static boolean billingLogEnabled = true;
    public static boolean eventLogEnabled = true;
    public static boolean configLogEnabled = true;

    public static void setDebug(boolean debug) {
        IxtafenLog.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setAdLog(boolean adLogEnabled) {
        IxtafenLog.adLogEnabled = adLogEnabled;
    }

    public static void setBillingLog(boolean billingLogEnabled) {
        IxtafenLog.billingLogEnabled = billingLogEnabled;
    }

    public static void setLibLog(boolean libLogEnabled) {
        IxtafenLog.libLogEnabled = libLogEnabled;
    }

    public static void setSdkLog(boolean sdkLogEnabled) {
        IxtafenLog.sdkLogEnabled = sdkLogEnabled;
    }

    public static void setConfigLog(boolean configLogEnabled) {
        IxtafenLog.configLogEnabled = configLogEnabled;
    }

    public static void setEventLog(boolean eventLogEnabled) {
        IxtafenLog.eventLogEnabled = eventLogEnabled;
    }

    // basic debug log
    public static void e(String msg) {
        if (!debug) return;
        Log.e(TAG, msg);
    }

    /**
     * The check runs before log.message() is called, so the message is never built while debug is
     * off.
     */
    public static void e(LogMessage log) {
        if (!debug) return;
        e(log.message());
    }

    public static void i(String msg) {
        if (!debug) return;
        Log.i(TAG, msg);
    }

    public static void i(LogMessage log) {
        if (!debug) return;
        i(log.message());
    }

    public static void w(String msg) {
        if (!debug) return;
        Log.w(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        if (!debug) return;
        Log.e(TAG, msg, t);
    }

    /**
     * Takes the throwable first, the reverse of e(String, Throwable), and passes it on so Log.e
     * appends the stack trace.
     */
    public static void e(Throwable throwable, LogMessage log) {
        if (!debug) return;
        e(log.message(), throwable);
    }

    /**
     * Logs whatever the debug and category switches say.
     */
    public static void iMust(String msg) {
        Log.i(TAG, msg);
    }

    // ad
    public static void logAdInfo(String info) {
        if (adLogEnabled) {
            i("【广告】" + info);
        }
    }

    public static void logAdError(String info) {
        if (adLogEnabled) {
            e("【广告】" + info);
        }
    }

    // sdk
    public static void logSdkInfo(String info) {
        if (sdkLogEnabled) {
            i("【sdk】" + info);
        }
    }

    public static void logSdkError(String info) {
        if (sdkLogEnabled) {
            e("【sdk】" + info);
        }
    }

    // lib 下的各个分支lib log都会在此log
    public static void logLibInfo(String lib, String info) {
        if (libLogEnabled) {
            i("【Lib】【" + lib + "】" + info);
        }
    }

    public static void logLibError(String lib, String error) {
        if (libLogEnabled) {
            IxtafenLog.e("【Lib】【" + lib + "】" + error);
        }
    }

    /**
     * Same prefix as the other lib helpers, with the throwable passed to Log.e.
     */
    public static void logLibError(String lib, String error, Throwable t) {
        if (libLogEnabled) {
            IxtafenLog.e("【Lib】【" + lib + "】" + error, t);
        }
    }

    public static void logLibWarn(String lib, String warn) {
        if (libLogEnabled) {
            IxtafenLog.w("【Lib】【" + lib + "】" + warn);
        }
    }

    // billing
    public static void logBilling(String info) {
        if (billingLogEnabled) {
            i("【内购】" + info);
        }
    }

    // events log
    public static void logEvent(String tag, String event) {
        if (!eventLogEnabled) return;
        // An empty event name is sent to e instead of i, with the tag kept so the source can be
        // found.
        if (event.isEmpty()) {
            e("【埋点-" + tag + "】错误！事件名为空！");
        } else {
            i("【埋点-" + tag + "】" + event);
        }
    }

    /**
     * Each entry becomes a newline, a label, the key, "======>" and the value, so {"level": 3}
     * gives "\n【参数】level======>3". Keys are cast to String, so the map is expected to have String
     * keys. It returns "" unless debug and event logging are both on, so callers can concatenate
     * the result unconditionally.
     */
    public static String describeMap(Map params) {
        if (!debug || !eventLogEnabled) return "";
        StringBuilder res = new StringBuilder();
        for (String key : (Set<String>) params.keySet()) {
            Object value = params.get(key);
            res.append("\n【参数】").append(key).append("======>").append(value);
        }

        return res.toString();
    }

    public static String describeBundle(Bundle bundle) {
        if (!debug || !eventLogEnabled) return "";
        StringBuilder res = new StringBuilder();
        // Uses the same per-entry format as describeMap, read from the Bundle's keys.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            res.append("\n【参数】").append(key).append("======>").append(value);
        }

        return res.toString();
    }

    public static void logEvent(String tag, String event, Map<String, ?> params) {
        if (!eventLogEnabled) return;
        if (event.isEmpty()) {
            // With an empty event name the parameters are still appended to the error line, so the
            // payload stays visible.
            e(JoinHelpers.builderOf("【埋点-", tag, "】错误！事件名为空！").append(describeMap(params)).toString());
        } else {
            i("【埋点-" + tag + "】" + event + describeMap(params));
        }
    }

    public static void logEvent(String tag, String event, Bundle bundle) {
        if (!eventLogEnabled) return;
        if (event.isEmpty()) {
            e(JoinHelpers.builderOf("【埋点-", tag, "】错误！事件名为空！").append(describeBundle(bundle)).toString());
        } else {
            i("【埋点-" + tag + "】" + event + describeBundle(bundle));
        }
    }

    public static void logConfig(String config, String info) {
        if (configLogEnabled) {
            // The config name goes into the label, so entries for different configs can be told
            // apart.
            i("【在线配置-" + config + "】" + info);
        }
    }
}
