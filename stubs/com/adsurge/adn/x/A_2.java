// Stand-in for AdSurge ad SDK internals under their renamed names (not on Maven Central), run by the merged runnable app.colors.DispatchRunnable (kind 25): a value carried to a receiver.
package com.adsurge.adn.x;

public class A_2 {
}
