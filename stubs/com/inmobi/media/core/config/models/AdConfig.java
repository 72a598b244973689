// Stand-in for InMobi SDK's ad configuration model (not on Maven Central): the web asset cache settings, carried only.
package com.inmobi.media.core.config.models;

public class AdConfig {
    public static class WebAssetCacheConfig {
    }
}
