// Stand-in for an AdSurge SDK internal under its renamed name (not on Maven Central), run by the
// merged runnable net.pubnative.lite.sdk.network.DispatchRunnable (case 11): its step does nothing here.
package com.adsurge.adn.v;

public class h {
    public void e() {
    }
}
