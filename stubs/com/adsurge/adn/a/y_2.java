// Stand-in for AdSurge ad SDK internals under their renamed names: a request's result and its other outcome.
package com.adsurge.adn.a;

public class y_2 {
    public static class c {
    }

    public static class d {
    }
}
