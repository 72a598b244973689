// Stand-in for AdSurge SDK internals under their renamed names (not on Maven Central), named by the
// merged callback com.ixtafen.color.DispatchingCallback: each does nothing and yields no value.
package com.adsurge.adn.F;

import com.adsurge.adn.x.n_2;

public final class d {
    public static n_2[] h() {
        return new n_2[0];
    }
}
