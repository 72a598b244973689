// Stand-in for AdSurge ad SDK internals under their renamed names: the ad view's click step does nothing here.
package com.adsurge.adn.h0;

public class a_2 {
    public void a(com.adsurge.adn.b1.c ad, android.view.View view) {
    }
}
