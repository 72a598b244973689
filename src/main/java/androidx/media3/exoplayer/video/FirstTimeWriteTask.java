package androidx.media3.exoplayer.video;

import app.util2.PrefsCache;

/**
 * The app's own task that the build put under this package: writes the first-run time into the
 * SDK preferences (IxtafenServiceConfig.init runs it on the serial executor).
 */
public final class FirstTimeWriteTask implements Runnable {
    public final PrefsCache prefsCache;
    public final long time;

    public FirstTimeWriteTask(PrefsCache prefsCache, long time) {
        this.prefsCache = prefsCache;
        this.time = time;
    }

    @Override
    public void run() {
        prefsCache.prefs.edit().putLong("ixtafen_sdk_first_time", time).apply();
    }
}
