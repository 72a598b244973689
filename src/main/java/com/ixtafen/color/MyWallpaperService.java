package com.ixtafen.color;

import android.service.wallpaper.WallpaperService;

/**
 * Supplies a new ColorWallpaperEngine each time the system asks for an engine.
 */
public class MyWallpaperService extends WallpaperService {
	/** The rendered wallpaper image, read by the engine when the wallpaper shows. */
	public static java.io.File getWallpaperFile(android.content.Context context) {
		return new java.io.File(context.getFilesDir(), "wallpaper");
	}

	@Override
	public final Engine onCreateEngine() {
		return new ColorWallpaperEngine(this);
	}

	/** Static state read when the wallpaper picture is drawn or rendered (held for the class only). */
	public static int flag;
	public static int defaultValue;
}
