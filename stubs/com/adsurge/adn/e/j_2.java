// Stand-in for AdSurge ad SDK internals under their renamed names: the result callback shape.
package com.adsurge.adn.e;

public class j_2 {
    public interface b_2 {
        void a(Object result);
    }
}
