// Stand-in for AdSurge ad SDK internals under their renamed names: a result, carried only.
// Stand-in for AdSurge SDK internals under their renamed names (not on Maven Central), named by the
// merged callback com.ixtafen.color.DispatchingCallback: each does nothing and yields no value.
package com.adsurge.adn.I;

public class c {
}
