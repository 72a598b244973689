/*
 * A task that stores one float under a key in the given cache's SharedPreferences when run.
 */
package app.util2;

import android.content.SharedPreferences;

public final class FloatPrefWriter implements Runnable {
    public final PrefsCache cache;
    public final String key;
    public final float value;

    public FloatPrefWriter(PrefsCache cache, String key, float value) {
        this.cache = cache;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        SharedPreferences.Editor editor = cache.prefs.edit();
        editor.putFloat(key, value);
        // commit writes synchronously on whichever thread runs this task, and its boolean success
        // result is discarded.
        editor.commit();
    }
}
