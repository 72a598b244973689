// Stand-in for AdSurge ad SDK internals under their renamed names (not on Maven Central), run by the merged runnable app.colors.DispatchRunnable (kind 25): a receiver of a value; it keeps the last one.
package com.adsurge.adn.q;

public class A_2 {
    public com.adsurge.adn.x.A_2 last;

    public void b(com.adsurge.adn.x.A_2 value) {
        last = value;
    }
}
