// Stand-in for AdSurge SDK internals under their renamed names (not on Maven Central), named by the
// merged callback com.ixtafen.color.DispatchingCallback: each does nothing and yields no value.
package com.adsurge.adn.G;

import com.adsurge.adn.x.n_2;

public final class d {
    public static n_2[] e() {
        return new n_2[0];
    }

    public static boolean a(int a, int b, int c, int d, int e) {
        return false;
    }
}
