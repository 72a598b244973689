// Stand-in for AdSurge ad SDK internals under their renamed names (not on Maven Central), run by the merged runnable app.colors.DispatchRunnable (kind 12): a target that is handed a value; it keeps the last one.
package com.adsurge.adn.m.f;

public class d {
    public a_2 value;
}
