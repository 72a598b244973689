package com.ixtafen.color.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Where the rendered wallpaper (PatternImages.renderWallpaper) is kept. */
public final class WallpaperUtils {
    public static Uri getWallpaperUri(Context context) {
        return Uri.fromFile(new File(context.getFilesDir(), "wallpaper"));
    }
}
