// Stand-in for AdSurge SDK internals under their renamed names (not on Maven Central), named by the
// merged callback com.ixtafen.color.DispatchingCallback: each does nothing and yields no value.
package com.adsurge.adn.a;

public final class m_2 {
    public static Object a(o_2 input) {
        return null;
    }
}
