// Stand-in for Firebase Remote Config: defaults set by the app, and values fetched from the shared
// store (localserver.Backend "remoteConfig/") on fetchAndActivate.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import localserver.Backend;
import localserver.Tasks2;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    public FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks2.run(() -> null);
    }

    /** setConfigSettingsAsync's work under its renamed name: keeps the settings. */
    public static Void a(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        config.settings = settings;
        return null;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        return Tasks2.run(() -> {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                defaults.put(e.getKey(), String.valueOf(e.getValue()));
            }
            return null;
        });
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        // Fetches on every call and ignores settings.minimumFetchIntervalInSeconds, which Firebase
        // uses to serve cached values between fetches.
        return Tasks2.run(() -> {
            Object fetched = Backend.get("remoteConfig");
            Map<String, String> values = new HashMap<>();
            if (fetched instanceof Map) {
                for (Object o : ((Map) fetched).entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    values.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
            boolean changed = !values.equals(active);
            active.clear();
            active.putAll(values);
            return changed;
        });
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        if (active.containsKey(key)) {
            return new FirebaseRemoteConfigValue(active.get(key), VALUE_SOURCE_REMOTE);
        }
        if (defaults.containsKey(key)) {
            return new FirebaseRemoteConfigValue(defaults.get(key), VALUE_SOURCE_DEFAULT);
        }
        return new FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public double getDouble(String key) {
        return getValue(key).asDouble();
    }

    /**
     * activate's step under its renamed name: the fetched values (a map) become the active ones;
     * a failed or empty fetch activates nothing.
     */
    public static Task<Boolean> h(FirebaseRemoteConfig config, Task fetched, Task activated, Task unused) {
        // Any successful map result is activated and gives true, without Firebase's check that the
        // fetched configs are newer than the active ones.
        if (!fetched.isSuccessful() || !(fetched.getResult() instanceof Map)) {
            return com.google.android.gms.tasks.Tasks.forResult(false);
        }
        synchronized (config) {
            config.active.clear();
            for (Object o : ((Map) fetched.getResult()).entrySet()) {
                Map.Entry e = (Map.Entry) o;
                config.active.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        return com.google.android.gms.tasks.Tasks.forResult(true);
    }
}
