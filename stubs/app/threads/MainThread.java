// Stand-in for The main-thread handler of the renamed SDK build.
package app.threads;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
