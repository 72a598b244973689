package app.paint;

import android.app.Activity;

import app.colors.AppUtils;

/**
 * A "more" button of the main list, run through the ActionGate: opens the whole pattern list of
 * that row. Kind 3 is the recommended new pages, 4 the themes, 5 the pages painters like
 * (PatternListActivity types 0, 1, 2).
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppUtils.openPatternList(activity, kind - 3, "");
    }
}
