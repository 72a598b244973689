// Stand-in for AdSurge ad SDK internals under their renamed names: an ad, carried only.
package com.adsurge.adn.b1;

public class c {
}
