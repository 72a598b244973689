// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the web asset cache's deferred step does nothing here.
package com.inmobi.media;

import android.content.Context;

import com.inmobi.media.core.config.models.AdConfig;

public class bo {
    public static void a(AdConfig.WebAssetCacheConfig config, bo cache, Context context) {
    }
}
