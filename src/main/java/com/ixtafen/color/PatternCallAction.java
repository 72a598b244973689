package com.ixtafen.color;

import android.app.Activity;

import app.util.PatternImages;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.util.Utils;

import java.util.concurrent.Callable;

/**
 * The job of a work's "save" (mode 0: exports the pattern and returns the file) or "wallpaper"
 * (mode 1: renders the wallpaper and returns null) menu action in the creation tab.
 */
public final class PatternCallAction implements Callable {
    public final Activity activity;
    public final Pattern pattern;
    public final int mode;

    public PatternCallAction(Activity activity, Pattern pattern, int mode) {
        this.activity = activity;
        this.pattern = pattern;
        this.mode = mode;
    }

    @Override
    public Object call() throws Exception {
        if (mode == 0) {
            return Utils.exportPattern(activity, pattern);
        }
        PatternImages.renderWallpaper(activity, pattern);
        return null;
    }
}
