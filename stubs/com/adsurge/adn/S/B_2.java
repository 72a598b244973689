// Stand-in for AdSurge ad SDK internals under their renamed names: an event receiver; no ad runs here, so it does nothing.
package com.adsurge.adn.S;

import com.adsurge.adn.d.w_2;

public class B_2 {
    public void b(long time, w_2 pool) {
    }
}
