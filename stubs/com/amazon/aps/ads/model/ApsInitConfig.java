// Stand-in for Amazon APS: the start-up configuration.
package com.amazon.aps.ads.model;

public final class ApsInitConfig {
    public final String appKey;

    public ApsInitConfig(String appKey) {
        this.appKey = appKey;
    }
}
