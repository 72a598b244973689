// Stand-in for AdSurge ad SDK internals under their renamed names: an ad slot, carried only.
package com.adsurge.adn.q;

public class s_2 {
}
