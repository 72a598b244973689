package app.ui2;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * The feedback module's process-wide state (FeedbackGlobals.sharedState): the live presenter, the
 * details being written (kept for the next dialog), the contact typed and the reason list loaded.
 */
public final class TouchHandler {
    public boolean initialized;
    public Object presenterRef;
    public Object data;
    public Object contact;
    public final ArrayList items = new ArrayList();

    /** Removes screenshot copies that an earlier process left in the cache folder. */
    public static void initialize(Context context) {
        File[] files = firebase.timestamp.BitmapUtils.cacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) file.delete();
        }
    }
}
