// Stand-in for AdSurge ad SDK internals under their renamed names (not on Maven Central), run by the merged runnable app.colors.DispatchRunnable (kind 11): a receiver of a message; it keeps the last one.
package com.adsurge.adn.m.e;

public class a_2 {
    public String last;

    public void b(String message) {
        last = message;
    }
}
