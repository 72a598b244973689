package util;

import app.util2.PrefsCache;

/** Writes one float into the SDK preferences (run on the serial executor). */
public final class SaveFloatTask implements Runnable {
    public final PrefsCache store;
    public final String key;
    public final float value;

    public SaveFloatTask(PrefsCache store, String key, float value) {
        this.store = store;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        store.prefs.edit().putFloat(key, value).apply();
    }
}
