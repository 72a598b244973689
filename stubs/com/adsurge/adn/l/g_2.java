// Stand-in for AdSurge ad SDK internals under their renamed names: an ad's info, carried only.
package com.adsurge.adn.l;

public class g_2 {
}
