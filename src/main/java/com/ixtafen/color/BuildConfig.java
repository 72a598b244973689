package com.ixtafen.color;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.inapp.incolor";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "incolor";
    public static final int VERSION_CODE = 127;
    public static final String VERSION_NAME = "7.4.1";
    public static final String dataSource = "firebase";
    public static final boolean DEBUG = false;
    public static final String firebaseApp = "your-firebase-project-id";
}
