// Stand-in for Cloud Firestore's Logger under its renamed name: debug lines to Logcat.
package j5;

import android.util.Log;

public final class q_2 {
    public static void i(String tag, String format, int level, Object... args) {
        Log.d("Firestore", tag + ": " + String.format(format, args));
    }
}
