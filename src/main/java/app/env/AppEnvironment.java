/*
 * Builds a new options map on each call: get adds the app's version name and code from the package
 * manager, then the platform SDK level.
 */
package app.env;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's version and the system's, sent along with feedback (options).
 */
public final class AppEnvironment {
    public final Map options = new LinkedHashMap();

    public static AppEnvironment get(Context context) {
        AppEnvironment environment = new AppEnvironment();
        // If the package lookup fails, the version entries are skipped but sdkInt is still added,
        // so the map always holds at least one entry.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            environment.options.put("versionName", info.versionName);
            environment.options.put("versionCode", info.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        environment.options.put("sdkInt", Build.VERSION.SDK_INT);
        return environment;
    }
}
