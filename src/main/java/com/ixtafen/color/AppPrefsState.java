package com.ixtafen.color;

import android.content.SharedPreferences;

/**
 * Holds process-wide static state only. Being abstract, it cannot be instantiated.
 */
public abstract class AppPrefsState {

    public static SharedPreferences prefs;
    public static long lastSyncTime;
    public static long lastCheckedTime;
    public static int syncVersion;
    public static int activeDay;

    /** Foreground time summed over earlier resumes, and the time of the last resume. */
    public static long totalUseTime;
    public static long lastResumeTime;
}
