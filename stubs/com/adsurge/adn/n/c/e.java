// Stand-in for AdSurge ad SDK internals under their renamed names (not on Maven Central), run by the merged runnable app.colors.DispatchRunnable (kind 15): a receiver of a value; it keeps the last one.
package com.adsurge.adn.n.c;

public class e {
    public com.adsurge.adn.a.m_2 last;

    public void b(com.adsurge.adn.a.m_2 value) {
        last = value;
    }
}
