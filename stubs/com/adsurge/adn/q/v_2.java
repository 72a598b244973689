// Stand-in for AdSurge ad SDK internals under their renamed names: a response and the listener that
// receives it with its request and slot.
package com.adsurge.adn.q;

public class v_2 {
    public interface a_2 {
        void a(p_2 request, s_2 slot, int index, v_2 response);

        /** The response step of a listener taken as a whole; nothing is delivered here. */
        static void a(Object listener, v_2 response) {
        }
    }
}
