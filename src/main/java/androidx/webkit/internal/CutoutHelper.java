package androidx.webkit.internal;

import android.view.WindowManager;

/**
 * The app's own API 28 helper that the build put under this package: lets a window draw into the
 * display cutout on short edges.
 */
public final class CutoutHelper {
    private CutoutHelper() {
    }

    public static void useShortEdges(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
