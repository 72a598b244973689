package com.ixtafen.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The notification library's entry points that the app calls: the paid-user mark (set whenever a
 * purchase is seen) and the app's notification settings screen.
 */
public final class Notifications {
    public static boolean isPaidUser;

    public static void setIsPaidUser() {
        isPaidUser = true;
    }

    /** Opens the system's notification settings for this app (the app details screen before API 26). */
    public static void openAppNotificationSettings(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
