// Stand-in for AdSurge ad SDK internals under their renamed names (not on Maven Central): an ad slot, carried only.
package com.adsurge.adn.k;

public class A_2 {
}
