// Stand-in for the Umeng analytics SDK (not served by Maven Central; the real one reaches its
// servers): only the members the app calls. Events are recorded in memory and sent nowhere.
package com.umeng.analytics;

import android.content.Context;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {
    /** Every event logged in this process: name and its parameters (or null). */
    public static final List<Map.Entry<String, Object>> events = new CopyOnWriteArrayList<>();

    public static void onEvent(Context context, String eventId) {
        events.add(new AbstractMap.SimpleEntry<>(eventId, null));
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add(new AbstractMap.SimpleEntry<>(eventId, label));
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        events.add(new AbstractMap.SimpleEntry<>(eventId, params));
    }

    public static void onResume(Context context) {}
    public static void onPause(Context context) {}
}
