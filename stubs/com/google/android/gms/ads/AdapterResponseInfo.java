// Stand-in for Google Mobile Ads (AdMob; not served by Maven Central, and the real one reaches the
// network): only the members the app calls. An app-open ad loads at once on the main looper, shows
// nothing, and reports its display and dismissal.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    public String getAdSourceName() { return "AdMob"; }
}
