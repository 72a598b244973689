package app.activity;

import java.io.File;

/** File helpers of the download service. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Makes the directory (and its parents) when it is missing. */
    public static void ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
