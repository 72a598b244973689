/*
 * Lists sharing targets, each pairing an Android package name with a lowercase display name;
 * COMMON carries empty strings for both.
 */
package com.ixtafen.color.data;

public enum SocialMedia {
    GOOGLE_PLUS("com.google.android.apps.plus","google plus"),
    INSTAGRAM("com.instagram.android","instagram"),
    FACEBOOK("com.facebook.katana","facebook"),
    TWITTER("com.twitter.android","twitter"),
    COMMON("","");

    public final String pkg;
    public final String name;
    SocialMedia(String pkg, String name){
        this.pkg=pkg;
        this.name=name;
    }
}
