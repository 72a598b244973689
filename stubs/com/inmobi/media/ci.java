// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the deferred steps the app's merged runnables name do nothing here.
package com.inmobi.media;

public class ci {
    public static void a(ci target) {
    }

    /** A parameter map's step (renamed): the value under the key. */
    public static Object a(String key, java.util.Map params) {
        return params == null ? null : params.get(key);
    }

    /** The tracking step for a URL (renamed); nothing is sent here. */
    public static void d(ci target, String url) {
    }

    public static void a(ci target, byte[] data, com.inmobi.ads.WatermarkData watermark) {
    }
}
