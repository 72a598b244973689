/*
 * Enum of share targets, each holding an Android package name and a lower-case display name;
 * COMMON carries empty strings for both.
 */
package app.model;

public enum SharePlatform {
    GOOGLE_PLUS("com.google.android.apps.plus", "google plus"),
    INSTAGRAM("com.instagram.android", "instagram"),
    FACEBOOK("com.facebook.katana", "facebook"),
    TWITTER("com.twitter.android", "twitter"),
    COMMON("", "");

    public final String pkg;
    public final String name;

    SharePlatform(String pkg, String name) {
        this.pkg = pkg;
        this.name = name;
    }
}
