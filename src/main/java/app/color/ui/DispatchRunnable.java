package app.color.ui;

import android.content.SharedPreferences;

import app.util2.PrefsCache;

/**
 * A queued write under one class (the renaming build merged such runnables), chosen by kind:
 * 9 stores a boolean in the PrefsCache's preferences.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final String key;
    public final boolean value;
    public final int kind;

    public DispatchRunnable(Object target, String key, boolean value, int kind) {
        this.target = target;
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                SharedPreferences.Editor editor = ((PrefsCache) target).prefs.edit();
                editor.putBoolean(key, value);
                // commit() writes synchronously on the calling (background) thread.
                editor.commit();
                return;
            }
            default:
                throw new IllegalStateException("DispatchRunnable kind " + kind);
        }
    }
}
