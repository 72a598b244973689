// Stand-in for AdSurge ad SDK internals under their renamed names: a load result and the listener
// that receives it.
package com.adsurge.adn.l;

public class b_2 {
    public interface a_2 {
    }
}
