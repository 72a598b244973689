// Stand-in for A logging helper of the renamed SDK build (Digital Turbine's stream log).
package app.logging;

public final class LogUtils {
    public static void log(String tag, String format, Object... args) {
        android.util.Log.d(tag, String.format(format, args));
    }
}
