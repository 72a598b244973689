// Stand-in for Amazon Publisher Services (DTB) bidding (not served by Maven Central; the real one
// bids over the network): only the members the app calls. No bid is had here: every bid request
// fails with no fill, so the banner loads without one.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    private static AdRegistration instance;
    private final String appKey;

    private AdRegistration(String appKey) { this.appKey = appKey; }

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null) instance = new AdRegistration(appKey);
        return instance;
    }

    public static void enableTesting(boolean enable) {}
    public static void enableLogging(boolean enable) {}
    public static void setMRAIDSupportedVersions(String[] versions) {}
    public static void setMRAIDPolicy(MRAIDPolicy policy) {}
}
