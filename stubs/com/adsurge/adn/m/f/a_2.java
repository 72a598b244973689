// Stand-in for AdSurge ad SDK internals under their renamed names (not on Maven Central), run by the merged runnable app.colors.DispatchRunnable (kind 12): a value carried to a target.
package com.adsurge.adn.m.f;

public class a_2 {
}
