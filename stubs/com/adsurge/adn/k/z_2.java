// Stand-in for AdSurge ad SDK internals under their renamed names: an indexed pair callback.
package com.adsurge.adn.k;

import android.util.Pair;

public class z_2 {
    public interface a_2 {
        void a(Pair pair, int index);
    }
}
