// Stand-in for Vungle SDK internals: its file-backed preferences, kept in memory here.
package com.vungle.ads.internal.persistence;

import java.util.HashMap;

public class FilePreferences {
    public final HashMap<String, String> values = new HashMap<>();

    /** The deferred write step (renamed): the values are kept. */
    public static void a(FilePreferences preferences, HashMap<String, String> values) {
        preferences.values.putAll(values);
    }
}
