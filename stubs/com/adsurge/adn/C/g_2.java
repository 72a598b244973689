// Stand-in for AdSurge SDK internals under their renamed names (not on Maven Central), named by the
// merged callback com.ixtafen.color.DispatchingCallback: each does nothing and yields no value.
package com.adsurge.adn.C;

public final class g_2 {
    public interface a_2 {
        boolean a(int a, int b, int c, int d, int e);
    }

    public static boolean b(int a, int b, int c, int d, int e) {
        return false;
    }
}
