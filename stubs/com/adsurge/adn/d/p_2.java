// Stand-in for AdSurge ad SDK internals under their renamed names: the listener set and its event shape.
package com.adsurge.adn.d;

public class p_2 {
    public interface a_2 {
        void a(Object result);
    }
}
