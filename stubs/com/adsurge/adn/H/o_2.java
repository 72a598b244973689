// Stand-in for AdSurge SDK internals under their renamed names (not on Maven Central), named by the
// merged callback com.ixtafen.color.DispatchingCallback: each does nothing and yields no value.
package com.adsurge.adn.H;

public class o_2 {
}
