// Stand-in for AdSurge ad SDK internals under their renamed names (they reach AdSurge's servers): a value carried only.
package com.adsurge.adn.d;

public class i {
}
