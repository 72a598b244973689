// Stand-in for AdSurge ad SDK internals under their renamed names: a result, carried only.
package com.adsurge.adn.I;

public class c {
}
