package screen;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/** Screen set-up of the drawing and editing screens. */
public final class ActivityUtils {
    /** On a tablet the screen follows the device's rotation (the manifest keeps phones upright). */
    public static void applyTabletLayout(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
    }
}
