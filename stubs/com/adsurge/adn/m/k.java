// Stand-in for AdSurge ad SDK internals under their renamed names (not on Maven Central), run by the merged runnable app.colors.DispatchRunnable (kind 12): hands the value to its target.
package com.adsurge.adn.m;

public final class k {
    private k() {
    }

    public static void a(com.adsurge.adn.m.f.d target, com.adsurge.adn.m.f.a_2 value) {
        target.value = value;
    }
}
