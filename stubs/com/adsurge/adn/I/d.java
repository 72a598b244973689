// Stand-in for AdSurge SDK internals under their renamed names (not on Maven Central), named by the
// merged callback com.ixtafen.color.DispatchingCallback: each does nothing and yields no value.
package com.adsurge.adn.I;

public final class d {
    public static Object a(c input) {
        return null;
    }
}
