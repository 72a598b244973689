// Stand-in for AdSurge ad SDK internals under their renamed names: a worker pool, carried only.
package com.adsurge.adn.d;

public class w_2 {
}
