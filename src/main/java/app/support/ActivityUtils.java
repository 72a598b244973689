package app.support;

import android.app.Activity;

import com.ixtafen.color.util.IntentUtils;

/**
 * Activity helpers of the review flow.
 */
public final class ActivityUtils {

    /** When the in-app review cannot start, the app's store listing opens instead. */
    public static void openReviewFallback(Activity activity) {
        activity.startActivity(IntentUtils.createToGooglePlayIntent(activity));
    }
}
