// Stand-in for an AdSurge SDK internal under its renamed name (not on Maven Central), run by the
// merged runnable net.pubnative.lite.sdk.network.c (case 10): its step does nothing here.
package com.adsurge.adn.v;

public class c {
    public void k() {
    }
}
