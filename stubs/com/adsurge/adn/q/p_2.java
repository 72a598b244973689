// Stand-in for AdSurge ad SDK internals under their renamed names: an ad request, carried only.
package com.adsurge.adn.q;

public class p_2 {
}
