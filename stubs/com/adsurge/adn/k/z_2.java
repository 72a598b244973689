// Stand-in for AdSurge ad SDK internals under their renamed names: the loader callback, whose steps
// receive a request's error and an indexed pair.
package com.adsurge.adn.k;

import android.util.Pair;

import com.adsurge.adn.q.p_2;
import com.adsurge.adn.q.s_2;

import java.io.IOException;

public class z_2 {
    public interface a_2 {
        void a(Pair key, p_2 request, s_2 slot, IOException error, boolean cancelled);

        void a(Pair pair, int index);
    }
}
