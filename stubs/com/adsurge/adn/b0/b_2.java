// Stand-in for an AdSurge SDK callback under its renamed name (com.adsurge.adn.b0.b_2): the two
// events app.ads.CallbackTask hands on.
package com.adsurge.adn.b0;

public interface b_2 {
    void b();

    void c();
}
