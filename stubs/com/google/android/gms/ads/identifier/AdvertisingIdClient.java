// Stand-in for Google Mobile Ads (AdMob; not served by Maven Central, and the real one reaches the
// network): only the members the app calls. An app-open ad loads at once on the main looper, shows
// nothing, and reports its display and dismissal.
package com.google.android.gms.ads.identifier;

import android.content.Context;

/** No advertising id here: limited tracking with an empty id. */
public class AdvertisingIdClient {
    public static class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() { return id; }
        public boolean isLimitAdTrackingEnabled() { return limitAdTrackingEnabled; }
    }

    public static Info getAdvertisingIdInfo(Context context) {
        return new Info("", true);
    }
}
