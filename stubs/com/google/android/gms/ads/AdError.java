// Stand-in for Google Mobile Ads (AdMob; not served by Maven Central, and the real one reaches the
// network): only the members the app calls. An app-open ad loads at once on the main looper, shows
// nothing, and reports its display and dismissal.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResponseInfo getResponseInfo() { return null; }

    @Override public String toString() { return "AdError{code=" + code + ", message=" + message + "}"; }
}
