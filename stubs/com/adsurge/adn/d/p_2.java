// Stand-in for AdSurge ad SDK internals under their renamed names: the listener set and its event shape.
package com.adsurge.adn.d;

public class p_2 {
    public interface a_2 {
        void a(Object result);
    }

    /** The per-listener delivery step (renamed): the result reaches each listener of the set. */
    public static void a(java.util.concurrent.CopyOnWriteArraySet listeners, int index, a_2 event) {
        for (Object listener : listeners) {
            event.a(listener);
        }
    }
}
