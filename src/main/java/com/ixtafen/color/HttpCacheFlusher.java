/*
 * Activity lifecycle callback that writes the installed HTTP response cache to storage whenever a
 * MainActivity is destroyed.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.net.http.HttpResponseCache;

import logging.AppLogger;

public final class HttpCacheFlusher extends ActivityCallbacks {

    public final App app;

    public HttpCacheFlusher(App app) {
        this.app = app;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof MainActivity) {
            // getInstalled returns null if no cache was installed, so the check guards flush.
            HttpResponseCache cache = HttpResponseCache.getInstalled();
            if (cache != null) {
                cache.flush();
                AppLogger.info("flush cache");
            }
        }
    }


}
