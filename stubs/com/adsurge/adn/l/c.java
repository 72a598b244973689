// Stand-in for AdSurge ad SDK internals under their renamed names: the result steps of a load; no
// ad SDK runs here, so nothing is delivered.
package com.adsurge.adn.l;

public final class c {
    private c() {
    }

    public static void a(b_2.a_2 listener, int index, Object request, Object other, b_2 result) {
    }

    public static void a(b_2.a_2 listener, com.adsurge.adn.q.p_2 request, com.adsurge.adn.q.s_2 slot, int index, b_2 result) {
    }
}
