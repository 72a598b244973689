// Stand-in for the Umeng analytics SDK (not served by Maven Central; the real one reaches its
// servers): only the members the app calls. Events are recorded in memory and sent nowhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    private static boolean initialized;
    private static boolean logEnabled;
    private static Boolean policyGranted;

    public static void preInit(Context context, String appKey, String channel) {}

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static boolean isInit() { return initialized; }
    public static void setLogEnabled(boolean enabled) { logEnabled = enabled; }
    public static void submitPolicyGrantResult(Context context, boolean granted) { policyGranted = granted; }
}
