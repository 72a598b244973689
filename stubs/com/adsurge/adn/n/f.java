// Stand-in for AdSurge ad SDK internals under their renamed names: an item and its indexed callback.
package com.adsurge.adn.n;

public class f {
    public interface a_2 {
        void a(f item, int index);
    }
}
