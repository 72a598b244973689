// Stand-in for AdSurge ad SDK internals under their renamed names (they reach AdSurge's servers): the deferred step does nothing here.
package com.adsurge.adn.d;

public final class u_2 {
    public static class c {
        public void c() {
        }
    }

    public void e(android.content.Context context) {
    }

    public static class d {
        public void a(android.content.Context context) {
        }
    }
}
