package com.ironsource;

import android.content.SharedPreferences;

import app.util2.PrefsCache;

/**
 * A queued write under one class (the renaming build merged such runnables), chosen by kind:
 * 24 stores a string in the PrefsCache's preferences.
 */
public final class PrefsWriteTask implements Runnable {
    public final Object target;
    public final String key;
    public final Object value;
    public final int kind;

    public PrefsWriteTask(Object target, String key, Object value, int kind) {
        this.target = target;
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24: {
                SharedPreferences.Editor editor = ((PrefsCache) target).prefs.edit();
                editor.putString(key, (String) value);
                editor.commit();
                return;
            }
            default:
                throw new IllegalStateException("PrefsWriteTask kind " + kind);
        }
    }
}
