// Stand-in for AdSurge's ad error (not on Maven Central): its message only.
package com.adsurge.adn.ads;

public class AdSurgeAdError {
    public final String message;

    public AdSurgeAdError(String message) {
        this.message = message;
    }
}
