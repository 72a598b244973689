package activity;

import android.app.Activity;

/**
 * Small checks on activities, and the holder of the clearExceedRange and spiral kernels' bitcode.
 * The compiled bitcode is not in the tree: the arrays are empty bitcode of the lengths the ScriptC
 * classes copy, and the host's RenderScript stand-in runs those kernels by name.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** True when the activity is gone or going, so no UI may be touched. */
    public static boolean isFinishingOrDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static byte[] getBitCode32() {
        return new byte[2620];
    }

    public static byte[] getBitCode64() {
        return new byte[2744];
    }
}
