package com.ixtafen.service.core.info;

/**
 * The cached route of one config key: its download URL and test URL with their times.
 */
public class AdConfigCache {
    public final String key;
    public String url;
    public String urlTest;
    public long time;
    public long timeTest;

    public AdConfigCache(String key) {
        this.key = key;
    }
}
