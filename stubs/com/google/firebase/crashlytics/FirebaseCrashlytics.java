// Stand-in for Firebase Crashlytics: exceptions and custom keys are logged (a() getInstance; a the core).
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final Core a = new Core();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public static FirebaseCrashlytics a() {
        return INSTANCE;
    }

    /**
     * Only writes the error to logcat here, while Crashlytics records it as a non-fatal event in
     * its reports.
     */
    public void recordException(Throwable error) {
        Log.w("Crashlytics", "non-fatal", error);
    }

    public void log(String message) {
        Log.i("Crashlytics", message);
    }

    public void setUserId(String id) {
        a.keys.put("userId", id);
    }

    public void setCustomKey(String key, String value) {
        a.keys.put(key, value);
    }

    public void setCustomKeys(CustomKeysAndValues values) {
        a.setCustomKeys(values.keysAndValues);
    }

    /**
     * Ignored here, unlike Crashlytics, which turns automatic crash collection on or off.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }

    /** The core: its custom keys and the executors its work runs on. */
    public static final class Core {
        public final Map<String, String> keys = new ConcurrentHashMap<>();
        public final Executors2 executors = new Executors2();

        public void setCustomKeys(Map<String, String> values) {
            keys.putAll(values);
        }
    }

    public static final class Executors2 {
        public final ExecutorService primary = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "crashlytics");
            t.setDaemon(true);
            return t;
        });
    }
}
