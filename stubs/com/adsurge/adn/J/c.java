// Stand-in for AdSurge ad SDK internals under their renamed names (its video decoder): an output buffer is released; nothing is decoded here.
package com.adsurge.adn.J;

public class c {
    public static class b_2 extends androidx.media3.decoder.a_2 {
    }

    public void a(b_2 buffer) {
    }
}
