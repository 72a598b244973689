// Stand-in for AdSurge ad SDK internals under their renamed names: a result sink; nothing is sent here.
package com.adsurge.adn.I;

public class k {
    public void a(c result) {
    }
}
