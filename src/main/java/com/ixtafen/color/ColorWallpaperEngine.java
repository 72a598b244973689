/*
 * A wallpaper engine that, each time the wallpaper becomes visible, posts an ActivityTask of kind
 * 9 to its handler, and logs every visibility change when app logging is enabled.
 */
package com.ixtafen.color;

import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import logging.AppLogger;

public final class ColorWallpaperEngine extends WallpaperService.Engine {
    /**
     * Created with no looper argument, so it binds to the looper of the thread that constructs the
     * engine, and posted tasks run on that thread.
     */
    public final Handler handler = new Handler();
    public final MyWallpaperService service;

    public ColorWallpaperEngine(MyWallpaperService service) {
        service.super();
        this.service = service;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            handler.post(new ActivityTask(this, 9));
        }
        // The label is built on every call, but only the Log.v call depends on AppLogger.enabled.
        String message = com.applovin.impl.SmallHelpers.labelWith("wallpaper visible ", visible);
        if (AppLogger.enabled) {
            Log.v("COLOR", message);
        }
    }
}
