/*
 * Keeps SharedPreferences values in an in-memory map and writes changes back in the background.
 * getInstance keeps one cache per file name in the instances map, while the static getters and
 * putters all work through the separate instance field. Reads check the map first and fall back to
 * the file, caching what they find. Puts update the map at once, then either queue a write task on
 * a single serial executor or run it inline when the current thread's name starts with ExampleSdk.
 */
package app.util2;

import app.color.ui.DispatchRunnable;
import app.dispatch.EventTask;

import android.content.Context;
import android.content.SharedPreferences;

import com.ironsource.PrefsWriteTask;

import executors.SerialExecutors;

import java.util.HashMap;

public final class PrefsCache {
    public final SharedPreferences prefs;
    /**
     * Maps each key to its last known value; a key missing here is read again from prefs on the
     * next get.
     */
    public final HashMap values;
    public static PrefsCache instance;
    public static final HashMap instances = new HashMap();

    public PrefsCache(SharedPreferences prefs) {
        this.values = new HashMap();
        this.prefs = prefs;
    }

    /**
     * Returns the cache already stored for a name, or on first use opens the file in private mode
     * 0 and stores a new cache. It does not assign the static instance field.
     */
    public static PrefsCache getInstance(Context context, String name) {
        HashMap instances = PrefsCache.instances;

        PrefsCache cache = (PrefsCache) instances.get(name);
        if (instances.containsKey(name)) {
            return cache;
        } else {
            SharedPreferences prefs = context.getSharedPreferences(name, 0);
            PrefsCache instance = new PrefsCache(prefs);
            instances.put(name, instance);
            return instance;
        }
    }

    /**
     * The default value comes before the key here. A value cached under this key with another type
     * would throw ClassCastException at the cast below.
     */
    public static int getInt(int defValue, String key) {
        Object prefsCache = instance.values.get(key);
        if (prefsCache == null) {
            SharedPreferences prefs = instance.prefs;
            prefsCache = prefs.getInt(key, defValue);

            instance.putCached(prefsCache, key);
        }

        return ((Integer) prefsCache);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        Object prefsCache = instance.values.get(key);
        if (prefsCache == null) {
            SharedPreferences prefs = instance.prefs;
            prefsCache = prefs.getBoolean(key, defValue);

            instance.putCached(prefsCache, key);
        }

        return ((Boolean) prefsCache);
    }

    public static void putInt(int value, String key) {
        PrefsCache instance = PrefsCache.instance;
        instance.putCached(value, key);
        // The map is updated before the write task is built, so a get straight after a put returns
        // the new value even while the disk write is still queued.
        EventTask task = new EventTask(instance, key, value, 11);
        TaskDispatcher.serialExecutors.getClass();
        // Writes already on an SDK thread run inline.
        if (Thread.currentThread().getName().startsWith("ExampleSdk"))
            task.run();
        else
            SerialExecutors.single().execute(task);
    }

    public static void putString(String key, String value) {
        PrefsCache instance = PrefsCache.instance;
        instance.putCached(value, key);
        PrefsWriteTask task = new PrefsWriteTask(instance, key, value, 24);
        TaskDispatcher.serialExecutors.getClass();
        if (Thread.currentThread().getName().startsWith("ExampleSdk"))
            task.run();
        else
            SerialExecutors.single().execute(task);
    }

    public static void putBoolean(String name, boolean bool) {
        PrefsCache instance = PrefsCache.instance;
        instance.putCached(bool, name);
        DispatchRunnable runnable = new DispatchRunnable(instance, name, bool, 9);
        TaskDispatcher.serialExecutors.getClass();
        if (Thread.currentThread().getName().startsWith("ExampleSdk"))
            runnable.run();
        else
            SerialExecutors.single().execute(runnable);
    }

    /**
     * An instance method, unlike the static getters, so it reads this cache rather than the static
     * instance.
     */
    public final String getString(String name, String defString) {
        Object string = this.values.get(name);
        if (string == null) {
            SharedPreferences prefs = this.prefs;
            string = prefs.getString(name, defString);

            this.putCached(string, name);
        }

        return (String) string;
    }

    /**
     * A null value removes the key rather than caching it, so the next get reads the prefs file
     * again.
     */
    public final void putCached(Object object, String name) {
        if (object != null) {
            this.values.put(name, object);
            return;
        }

        this.values.remove(name);
    }
}
