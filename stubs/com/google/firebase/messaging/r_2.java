// Stands in for Firebase Messaging's Metadata (renamed r_2): the app's version code (c()).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

public class r_2 {
    public final Context context;

    public r_2(Context context) {
        this.context = context;
    }

    public String c() {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
