// Stand-in for AdSurge ad SDK internals under their renamed names: the timed-event callback shape.
package com.adsurge.adn.d;

public interface j_2 {
    void a(long time, w_2 pool);
}
