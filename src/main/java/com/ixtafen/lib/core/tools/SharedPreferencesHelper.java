/*
 * Wraps SharedPreferences with a per-helper in-memory cache. Reads fill the cache from the
 * preferences, and writes update the cache at once and then commit on SdkThreadPool. A static
 * default helper over the "ixtafen-sdk" file backs the static getValue and setValue methods. Named
 * helpers are kept in helperMap by file name, so callers asking for the same file share one cache.
 */
package com.ixtafen.lib.core.tools;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.ixtafen.lib.core.IxtafenCore;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class SharedPreferencesHelper {
    private final SharedPreferences shared;
    /**
     * Values are stored boxed with no type tag, so each key must be read with the type it was
     * written with. For example, set(k, 5) followed by get(k, 5L) casts a cached Integer to long
     * and throws ClassCastException.
     */
    private final Map<String, Object> cacheMap = new HashMap<>();
    private static final Map<String, SharedPreferencesHelper> helperMap = new HashMap<>();
    /**
     * Backs the static getValue and setValue methods, which fail until init has run.
     * IxtafenCore.init does that.
     */
    private static SharedPreferencesHelper defHelper;

    private static void runOnThread(Runnable runnable) {
        SdkThreadPool.run(runnable);
    }

    public SharedPreferencesHelper(SharedPreferences shared) {
        this.shared = shared;
    }

    public static void init(Context context) {
        // Only the first call opens the file. Later calls, whatever their context, change nothing.
        if (defHelper == null) {
            SharedPreferences sp = context.getSharedPreferences("ixtafen-sdk", Context.MODE_PRIVATE);
            defHelper = new SharedPreferencesHelper(sp);
        }
    }

    public static SharedPreferencesHelper getShared(Context context, final String sharedName) {
        // Lookup is by file name alone, so a cached helper is returned whatever context is passed.
        if (helperMap.containsKey(sharedName)) {
            return helperMap.get(sharedName);
        } else {
            SharedPreferences sp = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
            SharedPreferencesHelper helper = new SharedPreferencesHelper(sp);
            helperMap.put(sharedName, helper);
            return helper;
        }
    }

    /**
     * The next getShared for this name builds a fresh helper with an empty cache. Any references
     * to the old helper keep the old cache.
     */
    public static void removeSharedCache(final String sharedName) {
        helperMap.remove(sharedName);
    }

    /**
     * Adds the SDK prefix to the name: "ads" opens the file "ixtafen-ads".
     */
    public static SharedPreferencesHelper getIxtafenShared(Context context, final String name) {
        return getShared(context, "ixtafen-" + name);
    }

    public static SharedPreferencesHelper getVersionShared(Context context) {
        // The file name includes the current version name, so each app version gets its own file.
        return getShared(context, "ixtafen-" + IxtafenCore.getAppInfo().getNowVerName());
    }

    public static String getValue(String key, @Nullable String defValue) {
        return defHelper.get(key, defValue);
    }

    public static void setValue(String key, @Nullable String value) {
        defHelper.set(key, value);
    }

    public static int getValue(String key, int defValue) {
        return defHelper.get(key, defValue);
    }

    public static void setValue(String key, int value) {
        defHelper.set(key, value);
    }

    public static float getValue(String key, float defValue) {
        return defHelper.get(key, defValue);
    }

    public static void setValue(String key, float value) {
        defHelper.set(key, value);
    }

    public static long getValue(String key, long defValue) {
        return defHelper.get(key, defValue);
    }

    public static void setValue(String key, long value) {
        defHelper.set(key, value);
    }

    public static boolean getValue(String key, boolean defValue) {
        return defHelper.get(key, defValue);
    }

    public static void setValue(String key, boolean value) {
        defHelper.set(key, value);
    }

    public static boolean contains(String key) {
        return defHelper.containsKey(key);
    }

    @Nullable
    private Object getCacheValue(String key) {
        return cacheMap.get(key);
    }

    private void setCacheValue(String key, @Nullable Object value) {
        // A null value is never cached. A null string therefore reads through to the preferences
        // each time.
        if (value != null) {
            cacheMap.put(key, value);
        } else {
            cacheMap.remove(key);
        }
    }

    /**
     * The cache and the loaded preferences empty at once, and the file is cleared later on a pool thread.
     */
    public void clean() {
        cacheMap.clear();
        // apply clears the loaded preferences at once so reads see them empty, and the pooled
        // commit then writes the cleared state to disk.
        shared.edit().clear().apply();
        runOnThread(() -> shared.edit().clear().commit());
    }

    /**
     * Checks the preferences only, not the cache. A value just passed to set may report false
     * until its pooled commit has run.
     */
    public boolean containsKey(String key) {
        return shared.contains(key);
    }

    public String get(String key, @Nullable String defValue) {
        Object obj = getCacheValue(key);
        // The value read, including the default when the key is absent, is cached. Example:
        // get("k", 3) on a missing key caches 3, so a later get("k", 7) returns 3.
        if (obj == null) {
            obj = shared.getString(key, defValue);
            setCacheValue(key, obj);
        }
        // When the key is missing and defValue is null, nothing is cached and null comes back.
        return obj == null ? null : (String) obj;
    }

    public int get(String key, int defValue) {
        Object obj = getCacheValue(key);
        if (obj == null) {
            obj = shared.getInt(key, defValue);
            setCacheValue(key, obj);
        }
        return (int) obj;
    }

    public float get(String key, float defValue) {
        Object obj = getCacheValue(key);
        if (obj == null) {
            obj = shared.getFloat(key, defValue);
            setCacheValue(key, obj);
        }
        return (float) obj;
    }

    public long get(String key, long defValue) {
        Object obj = getCacheValue(key);
        if (obj == null) {
            obj = shared.getLong(key, defValue);
            setCacheValue(key, obj);
        }
        return (long) obj;
    }

    public boolean get(String key, boolean defValue) {
        Object obj = getCacheValue(key);
        if (obj == null) {
            obj = shared.getBoolean(key, defValue);
            setCacheValue(key, obj);
        }
        return (boolean) obj;
    }

    public void set(String key, @Nullable String value) {
        setCacheValue(key, value);
        // A null value is removed from the loaded preferences straight away. The pooled putString
        // with null then removes it on disk as well.
        if (value == null) {
            shared.edit().remove(key).apply();
        }
        // The cache is updated before this task runs, so reads see the new value before it reaches
        // disk. When called from a pool thread, the commit runs inline instead.
        runOnThread(() -> {
            SharedPreferences.Editor editor = shared.edit();
            editor.putString(key, value);
            editor.commit();
        });
    }

    public void set(String key, int value) {
        setCacheValue(key, value);
        runOnThread(() -> {
            SharedPreferences.Editor editor = shared.edit();
            editor.putInt(key, value);
            editor.commit();
        });
    }

    public void set(String key, float value) {
        setCacheValue(key, value);
        runOnThread(() -> {
            SharedPreferences.Editor editor = shared.edit();
            editor.putFloat(key, value);
            editor.commit();
        });
    }

    public void set(String key, long value) {
        setCacheValue(key, value);
        runOnThread(() -> {
            SharedPreferences.Editor editor = shared.edit();
            editor.putLong(key, value);
            editor.commit();
        });
    }

    /**
     * The numeric and boolean setters follow the same order as the string one: the cache is
     * updated first, then the value is committed on a pool thread.
     */
    public void set(String key, boolean value) {
        setCacheValue(key, value);
        runOnThread(() -> {
            SharedPreferences.Editor editor = shared.edit();
            editor.putBoolean(key, value);
            editor.commit();
        });
    }
}
