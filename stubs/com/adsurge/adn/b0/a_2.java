// Stand-in for AdSurge ad SDK internals under their renamed names (they reach AdSurge's servers): the error callback shape.
package com.adsurge.adn.b0;

public interface a_2 {
    void a(com.adsurge.adn.ads.AdSurgeAdError error);
}
