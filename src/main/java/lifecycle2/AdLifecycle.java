/*
 * Start and stop hooks for an ad object; both bodies are empty, so calling them has no effect.
 */
package lifecycle2;

import com.adsurge.adn.s.d;

public abstract class AdLifecycle {

    public static void onStart(d ad) {
    }

    public static void onStop(d ad) {
    }
}
