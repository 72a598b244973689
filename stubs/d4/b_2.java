// Stand-in for Google datatransport's Logging under its renamed name: tags and formatted warnings to Logcat.
package d4;

import android.util.Log;

public final class b_2 {
    public static String E(String tag) {
        return "TRuntime." + tag;
    }

    public static void m(String tag, String format, Object argument) {
        Log.w(E(tag), String.format(format.replace("%n", "%s"), argument));
    }
}
