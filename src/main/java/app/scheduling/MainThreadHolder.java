/*
 * Holds a Handler on the main looper and the one shared MainThreadScheduler, both created when the
 * class initializes.
 */
package app.scheduling;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadHolder
{
    private static final Handler handler = new Handler(Looper.getMainLooper());
    public static final MainThreadScheduler mainScheduler = new MainThreadScheduler();

}
