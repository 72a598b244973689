// Stand-in for Digital Turbine's log helper.
package app.logging;

public final class LogHelper {
    public static void log(String format, Object... args) {
        android.util.Log.d("LogHelper", String.format(format, args));
    }
}
