// Stand-in for AdSurge ad SDK internals under their renamed names: an ad slot, carried only.
package com.adsurge.adn.a;

public class B_2 {
}
