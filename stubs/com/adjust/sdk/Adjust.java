// Stand-in for the Adjust attribution SDK (not served by Maven Central; the real one reaches its
// servers): only the members the app calls. Events are recorded in memory and sent nowhere.
package com.adjust.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Adjust {
    /** Everything tracked in this process, in order. */
    public static final List<Object> tracked = new CopyOnWriteArrayList<>();
    private static AdjustConfig config;
    private static boolean resumed;

    public static void onCreate(AdjustConfig adjustConfig) { config = adjustConfig; }
    public static void trackEvent(AdjustEvent event) { tracked.add(event); }
    public static void trackAdRevenue(AdjustAdRevenue revenue) { tracked.add(revenue); }
    public static void trackThirdPartySharing(AdjustThirdPartySharing sharing) { tracked.add(sharing); }
    public static void onResume() { resumed = true; }
    public static void onPause() { resumed = false; }
    public static AdjustAttribution getAttribution() { return null; }
    /** No device id is issued here: the listener hears null. */
    public static void getAdid(OnAdidReadListener listener) { listener.onAdidRead(null); }
    public static String getSdkVersion() { return "0.0.0"; }
}
