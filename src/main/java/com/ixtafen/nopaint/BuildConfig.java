package com.ixtafen.nopaint;

/**
 * Build constants of the color-by-number library module (the Android build generates this class;
 * this build writes it): a release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.ixtafen.nopaint";
    public static final String BUILD_TYPE = "release";
}
