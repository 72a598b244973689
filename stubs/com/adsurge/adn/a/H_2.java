// Stand-in for AdSurge ad SDK internals under their renamed names (not on Maven Central), run by the merged runnable app.colors.DispatchRunnable (its last kind): a value carried to a receiver.
package com.adsurge.adn.a;

public class H_2 {
}
