/*
 * Holds process-wide state for a downloaded remote configuration: a download state, a retry limit,
 * test and debug flags, callbacks waiting per parameter key, and cached per-key URL and time
 * entries. init runs once per process, doing one-time SDK setup that records first-install and
 * active-day values, then settling the test and debug flags, restoring configCache from stored
 * JSON and dispatching a startup task. getParam answers from RemoteRuleEngine.parameters once
 * downloaded, otherwise its callback waits in pendingCallbacks; resolveDownload starts a download
 * handled by ConfigResponseHandler or answers all waiting callbacks with null. cleanCache deletes
 * the cached file and resets to shouldDownload.
 */
package com.ixtafen.service.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import appinfo.AppInfo;
import com.ixtafen.color.MultiTypeCallback;
import com.ixtafen.lib.console.IxtafenConsole;
import com.ixtafen.lib.core.config.SdkLocalConfig;
import com.ixtafen.lib.log.IxtafenLog;
import com.ixtafen.service.core.info.AdConfigCache;
import com.ixtafen.service.core.info.ConfigParams;
import com.ixtafen.service.core.info.ValueInfo;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import executors.SerialExecutors;
import org.json.JSONException;
import org.json.JSONObject;
import policy.UserPolicyKt;
import reflect.ClassUtils;
import sdk.Sdk;
import app.startup.StartupTask;
import app.misc.ThemeSyncHelper;
import app.util2.PrefsCache;
import app.util2.TaskDispatcher;

public class IxtafenServiceConfig {
    /**
     * Keyed by cache name; init fills it from the stored JSON only when it is still empty, so
     * entries added earlier are kept.
     */
    public static final HashMap<String, AdConfigCache> configCache = new HashMap<>();
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Milliseconds; the default 1000*60*60*6 is 21,600,000, six hours, and setConfigCacheTime
     * replaces it.
     */
    public static long configCacheTime = 1000 * 60 * 60 * 6;
    /**
     * States for downloadState: resolveDownload only starts from notStart or shouldDownload,
     * moving to downloading, and getParam answers at once only in downloaded.
     */
    private static final int notStart = 1;
    private static final int downloading = 2;
    private static final int downloaded = 3;
    private static final int shouldDownload = 4;
    public static int downloadState = notStart;
    public static boolean testMode = false;
    /**
     * resolveDownload stops trying once this reaches 5; cleanCache puts it back to 0.
     */
    public static int retryCount = 0;
    public static boolean debugMode = false;
    /**
     * Set by setTest and setDebug so init keeps the caller's value instead of the config's debug
     * flag.
     */
    public static boolean testModeOverridden = false;
    public static boolean debugModeOverridden = false;
    /**
     * At most one callback per key; getParam combines a second caller with the one already
     * waiting.
     */
    public static final HashMap<String, ConfigCallback> pendingCallbacks = new HashMap<>();

    public static void resolveDownload() {
        // With retries left and the state notStart or shouldDownload, a download is attempted; in
        // downloading or downloaded nothing happens and waiting callbacks stay registered.
        if (retryCount < 5 && (downloadState == notStart || downloadState == shouldDownload)) {
            String ixtafenAppId = Sdk.localConfig.getIxtafenAppId();
            // Without an app ID no URL can be built: the state becomes shouldDownload so a later
            // getParam tries again, and every waiting callback gets null. The loop walks a copy of
            // the map so removing entries does not disturb the iteration.
            if (ixtafenAppId == null || ixtafenAppId.isEmpty()) {
                IxtafenLog.logLibError("AcmeService", "AcmeAppId不能为空");
                downloadState = shouldDownload;
                for (String key : new HashMap<>(pendingCallbacks).keySet()) {
                    final ConfigCallback callback = pendingCallbacks.get(key);
                    if (callback != null) {
                        callback.onCallback(null);
                        pendingCallbacks.remove(key);
                    }

                }
                return;
            }
            String url = buildConfigUrl(ixtafenAppId);
            if (debugMode) {
                IxtafenLog.logLibInfo("AcmeService", url);
            }
            FileDownloader fileDownloader = new FileDownloader();
            fileDownloader.setCacheFactory(new MultiTypeCallback(8));
            // Set before the download starts, so a nested resolveDownload call sees downloading
            // and does nothing.
            downloadState = downloading;
            fileDownloader.download(url, new ConfigResponseHandler());
        } else if (retryCount >= 5) {
            IxtafenLog.logLibInfo("AcmeService", "超出重试次数，本次启动不再重新下载");
            for (String key : new HashMap<>(pendingCallbacks).keySet()) {
                final ConfigCallback callback = pendingCallbacks.get(key);
                if (callback != null) {
                    callback.onCallback(null);
                    pendingCallbacks.remove(key);
                }
            }
        }
    }

    /**
     * The base comes from Hosts.url of one of two fixed hosts, chosen by config.isTest(); for ID
     * abc the result is that base followed by abc.json.
     */
    public static String buildConfigUrl(String ixtafenAppId) {
        SdkLocalConfig config = Sdk.localConfig;
        return !config.isTest()
                ? localserver.Hosts.url("https://cdn.acme.example/cloud-configs/") + ixtafenAppId + ".json"
                : localserver.Hosts.url("https://acme-cn.example/cloud-configs/") + ixtafenAppId + ".json";
    }

    public static void cleanCache() {
        SdkLocalConfig config = Sdk.localConfig;
        String ixtafenAppId = config.getIxtafenAppId();
        if (ixtafenAppId == null || ixtafenAppId.isEmpty()) {
            return;
        }
        String url = buildConfigUrl(ixtafenAppId);
        // In test mode the ternary repeats the expression buildConfigUrl uses for test mode, so
        // the file looked up is the one for the current config URL.
        File file = FileDownloader.getFile(config.isTest()
                ? localserver.Hosts.url("https://acme-cn.example/cloud-configs/") + ixtafenAppId + ".json" : url);
        if (file.exists()) {
            file.delete();
        }
        // Clearing the parsed parameters, moving to shouldDownload and zeroing retries make the
        // next getParam start a fresh download.
        RemoteRuleEngine.parameters.clear();
        downloadState = shouldDownload;
        retryCount = 0;
    }

    public static void getParam(@ConfigParams final String key, final ConfigCallback callback) {
        // The callback is registered first so a download that finishes later can still find it.
        // A caller already waiting on the same key is answered first, then this one.
        synchronized (pendingCallbacks) {
            final ConfigCallback waiting = pendingCallbacks.put(key, callback);
            if (waiting != null) {
                pendingCallbacks.put(key, value -> { waiting.onCallback(value); callback.onCallback(value); });
            }
        }
        ValueInfo info = null;
        if (downloadState == downloaded) {
            if (RemoteRuleEngine.parameters.containsKey(key)) {
                info = RemoteRuleEngine.parameters.get(key);
            }
            // Once downloaded, only this call's callback is called here, with the stored value or
            // null when the key is absent, and the key's entry is then removed outside the lock.
            callback.onCallback(info);
            pendingCallbacks.remove(key);
        } else if (downloadState == shouldDownload) {
            // In notStart and downloading the callback only waits in pendingCallbacks.
            resolveDownload();
        }
    }

    public static void init(Context context) {
        // getAndSet lets the body run for the first caller only; the inner Sdk.initialized check
        // skips SDK setup that another path already did.
        if (!initialized.getAndSet(true)) {
            if (!Sdk.initialized.getAndSet(true)) {
                IxtafenLog.logSdkInfo("【核心库】初始化成功");
                Sdk.context = context;
                // PrefsCache must exist before any read below; it wraps the private ixtafen-sdk
                // preferences.
                if (PrefsCache.instance == null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("ixtafen-sdk", 0);
                    PrefsCache.instance = new PrefsCache(sharedPreferences);
                }
                SdkLocalConfig config = Sdk.localConfig;
                // True while the user has not agreed to the privacy policy
                boolean notAgreedPrivacy = !((config.isInChina()
                        && ClassUtils.isClassExists("com.ixtafen.policy.EwPolicySDK"))
                        ? UserPolicyKt.syncBirthday(Sdk.context)
                                || PrefsCache.getBoolean("is_agree_privacy_v2", false)
                        : PrefsCache.getBoolean("is_agree_privacy_v2", false));
                AppInfo appInfo = Sdk.appInfo;
                try {
                    // If the package lookup fails, the version fields keep whatever values appInfo
                    // already had.
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    appInfo.versionCode = packageInfo.versionCode;
                    appInfo.versionName = packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                long currentTimeMillis = System.currentTimeMillis();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so March reads 2 and becomes 3; the format pads
                // month and day to two digits, so 3 becomes 03.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String today = String.format(Locale.getDefault(), "%d-%02d-%02d", year, month, day);
                int firstVersionCode = PrefsCache.getInt(0, "ixtafen_sdk_first_version_code");
                String firstVersionName = PrefsCache.instance.getString("ixtafen_sdk_first_version_name", "0");
                String firstDate = PrefsCache.instance.getString("ixtafen_sdk_first_date", "");
                String channel = config.getChannel();
                // With nothing stored, the first channel defaults to the current channel.
                String firstChannel = PrefsCache.instance.getString("ixtafen_sdk_first_chennel", channel);
                PrefsCache prefs = PrefsCache.instance;
                // Reads the first time from the in-memory cache, falling back to the stored long,
                // 0 when absent, and caching it.
                Object firstTime = prefs.values.get("ixtafen_sdk_first_time");
                if (firstTime == null) {
                    firstTime = prefs.prefs.getLong("ixtafen_sdk_first_time", 0L);
                    prefs.putCached(firstTime, "ixtafen_sdk_first_time");
                }
                Long firstTimeValue = (Long) firstTime;
                String newUuid = UUID.randomUUID().toString();
                // A fresh random UUID is used only when none is stored, and it is persisted only
                // in the first-launch branch below.
                String uuid = PrefsCache.instance.getString("ixtafen_sdk_uuid", newUuid);
                // First launch: store the first-install values. A user who agreed before this first
                // run (not a new install) keeps version 0; the stored first date ends first launch.
                if (firstVersionCode <= 0 && firstDate.isEmpty()) {
                    if (notAgreedPrivacy) {
                        firstVersionCode = appInfo.versionCode;
                        firstVersionName = appInfo.versionName;
                    }
                    PrefsCache.putInt(firstVersionCode, "ixtafen_sdk_first_version_code");
                    PrefsCache.putString("ixtafen_sdk_first_version_name", firstVersionName);
                    PrefsCache.putString("ixtafen_sdk_first_date", today);
                    PrefsCache prefsCache = PrefsCache.instance;
                    prefsCache.putCached(currentTimeMillis, "ixtafen_sdk_first_time");
                    androidx.media3.exoplayer.video.FirstTimeWriteTask saveFirstTime =
                            new androidx.media3.exoplayer.video.FirstTimeWriteTask(prefsCache, currentTimeMillis);
                    // A thread whose name starts with IxtafenSdk writes the first time at once;
                    // any other thread hands the write to the single serial executor.
                    if (Thread.currentThread().getName().startsWith("IxtafenSdk")) {
                        saveFirstTime.run();
                    } else {
                        SerialExecutors.single().execute(saveFirstTime);
                    }
                    PrefsCache.putString("ixtafen_sdk_first_chennel", firstChannel);
                    PrefsCache.putString("ixtafen_sdk_uuid", uuid);
                    // Updating the local copy lets appInfo below receive today's date on the first
                    // launch.
                    firstDate = today;
                }
                appInfo.firstDate = firstDate;
                appInfo.firstVersionCode = firstVersionCode;
                appInfo.firstVersionName = firstVersionName;
                appInfo.firstChannel = firstChannel;
                String lastDate = PrefsCache.instance.getString("ixtafen_sdk_last_date", "");
                int activeDays = PrefsCache.getInt(0, "ixtafen_sdk_active_days");
                // Counts days with at least one init: with 4 stored and a different last date, it
                // becomes 5 and today is stored, and a second init on the same day leaves 5.
                if (!Objects.equals(lastDate, today)) {
                    PrefsCache.putString("ixtafen_sdk_last_date", today);
                    PrefsCache.putInt(activeDays + 1, "ixtafen_sdk_active_days");
                }
                config.init(context);
            }
            // Runs on the first init call even when SDK setup was skipped.
            FileDownloader.init(context);
            SdkLocalConfig config = Sdk.localConfig;
            // Console switches are registered only when config reports debug and the console class
            // is present.
            if (config.isDebug() && ClassUtils.isClassExists("com.ixtafen.lib.console.IxtafenConsole")) {
                IxtafenConsole.registerSwitch("Acme服务测试模式", new ThemeSyncHelper(19));
                IxtafenConsole.registerSwitch("Acme服务详细日志", new SerialExecutors(19));
            }
            // Precedence: a stored preference string beats a setter's value, which beats
            // config.isDebug(); for example, setTest(false) with a stored true leaves testMode
            // true.
            if (!testModeOverridden) {
                testMode = config.isDebug();
            }
            if (!debugModeOverridden) {
                debugMode = config.isDebug();
            }
            String testModeIn = PrefsCache.instance.getString("ixtafen_service_is_test", null);
            if (testModeIn != null) {
                // Boolean.parseBoolean is true only for true in any letter case; any other stored
                // string makes the flag false.
                testMode = Boolean.parseBoolean(testModeIn);
            }
            String debugModeIn = PrefsCache.instance.getString("ixtafen_service_is_debug", null);
            if (debugModeIn != null) {
                debugMode = Boolean.parseBoolean(debugModeIn);
            }
            if (configCache.isEmpty()) {
                String configCacheJson = PrefsCache.instance.getString("ixtafen_service_config_cache", null);
                if (configCacheJson != null && !configCacheJson.isEmpty()) {
                    try {
                        // Each entry must be a JSON object: a non-object value throws
                        // JSONException, caught below, which ends the loop and keeps only the
                        // entries read before it.
                        JSONObject jsonObject = new JSONObject(configCacheJson);
                        Iterator<String> it = jsonObject.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            JSONObject value = jsonObject.getJSONObject(key);
                            String url = null;
                            String urlTest = null;
                            // A missing or unreadable field keeps its default, null for the URLs
                            // and 0 for the times, while the rest of the entry is still stored.
                            if (value.has("url")) {
                                try {
                                    url = value.getString("url");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (value.has("urlTest")) {
                                try {
                                    urlTest = value.getString("urlTest");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            long time = 0;
                            if (value.has("time")) {
                                try {
                                    time = value.getLong("time");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            long timeTest = 0;
                            if (value.has("timeTest")) {
                                try {
                                    timeTest = value.getLong("timeTest");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            AdConfigCache cache = new AdConfigCache(key);
                            cache.url = url;
                            cache.urlTest = urlTest;
                            cache.time = time;
                            cache.timeTest = timeTest;
                            configCache.put(key, cache);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The startup task is dispatched last, after the flags and cache are in place.
            TaskDispatcher.execute(new StartupTask(context, 3));

        }
    }

    public static boolean isDebug() {
        return debugMode;
    }

    public static boolean isTest() {
        return testMode;
    }

    /**
     * Starts a download without changing downloadState or retryCount and with no response handler.
     */
    public static void reDownloadConfig() {
        String ixtafenAppId = Sdk.localConfig.getIxtafenAppId();
        if (ixtafenAppId == null || ixtafenAppId.isEmpty()) {
            IxtafenLog.logLibError("AcmeService", "AcmeAppId不能为空");
        } else {
            String url = buildConfigUrl(ixtafenAppId);
            if (debugMode) {
                IxtafenLog.logLibInfo("AcmeService", "重新下载：" + url);
            }
            new FileDownloader().download(url);
        }
    }

    public static void setConfigCacheTime(int seconds) {
        // Multiplying by 1000L keeps the math in long: 3,000,000 seconds gives 3,000,000,000 ms,
        // beyond the int maximum of 2,147,483,647.
        configCacheTime = seconds * 1000L;
    }

    /**
     * Marks debug as overridden so init keeps this value over config.isDebug(); a stored
     * preference string still wins in init.
     */
    public static void setDebug(boolean isDebugMode) {
        debugMode = isDebugMode;
        debugModeOverridden = true;
    }

    /**
     * Marks test mode as overridden so init keeps this value over config.isDebug(); a stored
     * preference string still wins in init.
     */
    public static void setTest(boolean isTestMode) {
        testMode = isTestMode;
        testModeOverridden = true;
    }

    public static void skipOnceCache() {
        PrefsCache.putBoolean("ixtafen_service_skip_once_cache", true);
    }

    /** Config values by key, for the cache rules that read them. */
    public static final HashMap configMap = new HashMap();
}
