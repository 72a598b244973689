/*
 * Sets up process-wide state at app start, but only when running in the main process. In order, it
 * loads translation JSON from assets/lang into StringTranslator's map, sets debug logging,
 * configures Realm's default configuration and realtime-database persistence, preloads brush
 * sounds, installs an HTTP response cache and registers lifecycle observers and callbacks. It then
 * copies saved counters from shared preferences into static holders (InterstitialAds,
 * RevenueTracker, AppPrefsState), so code that reads those statics relies on onCreate having run.
 * Some steps must stay in order: persistence has to be enabled before the database opens any
 * connection, and Realm.init runs before the default configuration is set.
 */
package com.ixtafen.color;

import android.app.ActivityManager;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;
import android.net.http.HttpResponseCache;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.ixtafen.color.AppGlobals.AdUtils;
import app.brush.BrushType;
import app.brush.SoundPlayer;
import app.brush.StringTranslator;
import com.ixtafen.sdkx.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.google.firebase.firestore.FirebaseFirestore;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.umeng.commonsdk.UMConfigure;

import firestoresettings.SettingsBuilder;
import logging.AppLogger;
import prefs.PrefsUtil;
import realtimedb.RealtimeDatabase;
import realtimedb.RealtimeDatabaseException;
import com.ixtafen.color.util.Specials;
import startup.AppStartup;
import prefs.PrefsUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public class App extends Application {
    /**
     * Set only when onCreate runs in the main process, so it stays null in any other process of
     * the app.
     */
    public static App instance;

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/ixtafen/color/App;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // Every step below is skipped in secondary processes; see isMainProcess for how the main
        // process is recognised.
        if (isMainProcess()) {
            instance = this;
            Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true).build());
            AssetManager assets = getAssets();
            try {
                // Each file becomes one translation table keyed by its name minus the last five
                // characters, so "fr.json" gives key "fr". The catch is outside the loop, so a
                // read or JSON error stops the loading of the remaining files.
                for (String fileName : assets.list("lang")) {
                    String json;
                    try (InputStream in = assets.open("lang/" + fileName)) {
                        json = IOUtils.toString(in);
                    }
                    // key is the file name without its extension
                    StringTranslator.sTranslations.put(fileName.substring(0, fileName.length() - 5), new JSONObject(json));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Debug logging is on if either property is enabled, and the same flag also turns on
            // the data agent's log switch.
            boolean debugLog = AdUtils.isPropertyEnabled("debug.ixtafen.log") || AdUtils.isPropertyEnabled("debug.ixtafen.test");
            AppLogger.debugEnabled = debugLog;
            if (debugLog) {
                YFDataAgent.setLogSwitch(true);
            }
            Specials.getInstance().load(this);
            // If Realm fails to initialize, the process ends with exit status 0 instead of
            // continuing without the database.
            try {
                io.realm.Realm.init(this);
            } catch (Exception e) {
                e.printStackTrace();
                System.exit(0);
            }
            io.realm.RealmConfiguration.Builder realmConfig = new io.realm.RealmConfiguration.Builder();
            realmConfig.allowQueriesOnUiThread(true);
            realmConfig.allowWritesOnUiThread(true);
            // Realm uses schema version 16 together with the migration handler to upgrade files
            // written with an older schema version.
            realmConfig.schemaVersion(16L);
            realmConfig.migration(new RealmMigrationHandler(0));
            io.realm.Realm.setDefaultConfiguration(realmConfig.build());
            AppStartup.init(this);
            RealtimeDatabase database = RealtimeDatabase.getInstance();
            // Locking the instance means no connection can appear between the null check and
            // enablePersistence. Persistence must be enabled before the first connection exists;
            // otherwise this throws RealtimeDatabaseException.
            synchronized (database) {
                if (database.connection != null) {
                    throw new RealtimeDatabaseException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
                }
                database.config.enablePersistence();
            }
            try {
                // Sound IDs are stored per brush type. If one asset fails to open, the loads after
                // it are skipped and those brushes get no entry.
                SoundPool soundPool = SoundPlayer.soundPool;
                SoundPlayer.soundIds.put(BrushType.TEAR, loadSound(soundPool, assets, "se/se_tear.mp3"));
                SoundPlayer.soundIds.put(BrushType.MARK, loadSound(soundPool, assets, "se/marker_a.wav"));
                SoundPlayer.soundIds.put(BrushType.CRAYON, loadSound(soundPool, assets, "se/crayon_a.wav"));
                SoundPlayer.soundIds.put(BrushType.PASTEL, loadSound(soundPool, assets, "se/pastel_a.wav"));
                SoundPlayer.soundIds.put(BrushType.WATERCOLOR, loadSound(soundPool, assets, "se/watercolor_a.wav"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Responses are cached under "http" in the external cache directory, up to
                // 104857600 bytes (100 MiB). A failure here is only logged.
                HttpResponseCache.install(new File(getExternalCacheDir(), "http"), 104857600L);
            } catch (IOException e) {
                e.printStackTrace();
                AppLogger.error("HTTP response cache installation failed:" + e);
            }
            registerActivityLifecycleCallbacks(new HttpCacheFlusher(this));
            UserSession session = UserSession.getInstance(this);
            // A random token is written only when none is stored, so it stays the same across
            // later launches.
            if (session.prefs.getString("ticketToken", "").isEmpty()) {
                PrefsUtil.putString(session.prefs, "ticketToken", UUID.randomUUID().toString());
            }
            FirebaseFirestore.getInstance().setFirestoreSettings((new SettingsBuilder()).build());

            InterstitialAds.failCount = PrefsUtil.getInt(this, 0, "playCount");
            int saved = PrefsUtil.getInt(this, 0, "versionCode");
            // Interstitials are enabled when no version code was saved (0 or less) or when the
            // saved one is at least 67. For example, a saved 50 disables them.
            InterstitialAds.enabled = saved <= 0 || saved >= 67;

            // 开启Activity生命周期监听
            ((Application) getApplicationContext()).registerActivityLifecycleCallbacks(new MainActivityTracker());

            ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(0));
            long firstInstallTime;
            try {
                // If the package lookup fails, the current time is used as the install time, so
                // first-day revenue counts from this launch.
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                firstInstallTime = packageInfo.firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                firstInstallTime = System.currentTimeMillis();
            }
            // Ad events (AdManager.callback) go to the analytics listener, which hands a rewarded
            // video's close to the waiting reward listener; first-day revenue counts from install.
            SharedPreferences adPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The tracker's counters and first-day revenue are restored from default preferences.
            // The same object is published as the singleton and passed to the ad analytics
            // listener.
            RevenueTracker revenueTracker = new RevenueTracker();
            revenueTracker.prefs = adPrefs;
            revenueTracker.firstSeenTime = firstInstallTime;
            revenueTracker.eventCount = adPrefs.getInt("intertialShowCount", 0);
            revenueTracker.firstDayRevenue = adPrefs.getFloat("trackedFirstDayRevenue", 0f);
            revenueTracker.revenueProgress = adPrefs.getInt("trackedFirstDayRevenueProgress", 0);
            RevenueTracker.instance = revenueTracker;
            ads.AdManager.INSTANCE.setCallback(new app.util.AdAnalyticsListener(new app.util.InterstitialCloseHandler(1), revenueTracker, adPrefs));

            AppPrefsState.prefs = getSharedPreferences("user_usage", 0);
            // lastCheckedTime is read from the "totalActiveTime" key, not from "activeTime".
            AppPrefsState.lastCheckedTime = AppPrefsState.prefs.getLong("totalActiveTime", 0L);
            long activeTime = AppPrefsState.prefs.getLong("activeTime", 0L);
            AppPrefsState.activeDay = AppPrefsState.prefs.getInt("activeDay", 0);
            // On the first launch this only records the current time; activeDay keeps its stored
            // value.
            if (activeTime == 0L) {
                AppPrefsState.prefs.edit().putLong("activeTime", System.currentTimeMillis()).apply();
            } else {
                // count a new active day once the calendar day has changed
                Calendar calendar = Calendar.getInstance();
                int today = calendar.get(Calendar.DAY_OF_YEAR);
                int year = calendar.get(Calendar.YEAR);
                calendar.setTimeInMillis(activeTime);
                int lastDay = calendar.get(Calendar.DAY_OF_YEAR);
                // In the same year the day-of-year difference is used; across a year boundary the
                // whole days elapsed since the stored time are used instead.
                int elapsedDays = year == calendar.get(Calendar.YEAR)
                        ? today - lastDay
                        : (int) ((System.currentTimeMillis() - activeTime) / 86400000L);
                if (elapsedDays > 0) {
                    SharedPreferences.Editor editor = AppPrefsState.prefs.edit();
                    editor.putLong("activeTime", System.currentTimeMillis());
                    // activeDay goes up by one per launch on a new day, not by the number of days
                    // passed. Last active on day 40 and launched on day 42 gives elapsedDays 2,
                    // but activeDay rises by only 1.
                    editor.putInt("activeDay", ++AppPrefsState.activeDay).apply();
                }
            }
            // The second observer is added only while the recorded total active time is under one
            // day (86400000 ms).
            if (AppPrefsState.lastCheckedTime < 86400000L) {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(1));
            }
            UMConfigure.preInit(this, getString(R.string.sdkX_umengId), "Google Play");
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new SessionTracker(this));
        }
    }

    /**
     * Returns the SoundPool sound ID for the asset. try-with-resources closes the descriptor once
     * load returns, and IOException is thrown if the asset can't be opened.
     */
    private static int loadSound(SoundPool soundPool, AssetManager assets, String path) throws IOException {
        try (AssetFileDescriptor afd = assets.openFd(path)) {
            return soundPool.load(afd, 1);
        }
    }

    /**
     * Finds this process's entry by pid and compares its name with the package name. With no
     * process list it returns true; if the pid isn't listed it returns false.
     */
    boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService
                (ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                if (processInfo.pid == pid) {
                    return getPackageName().equals(processInfo.processName);
                }
            }
            return false;
        }
        return true;
    }
}
