// Stand-in for AdSurge ad SDK internals under their renamed names: the ad loader's result steps; no ad network answers here, so each step does nothing.
package com.adsurge.adn.k;

import android.content.Context;

import com.adsurge.adn.a.y_2;

public class n_2 {
    public static void a(A_2 slot, int index, y_2.c result) {
    }

    public static void a(com.adsurge.adn.a.p_2 slot, int index, y_2.c result) {
    }

    public static class a_2 {
        public static void a(Context context, boolean success, n_2 item, com.adsurge.adn.l.g_2 info) {
        }
    }

    public static class b_2 {
        public static void a(int id, boolean liked, y_2.c result) {
        }
    }
}
