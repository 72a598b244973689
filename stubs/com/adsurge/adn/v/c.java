// Stand-in for an AdSurge SDK internal under its renamed name (not on Maven Central), run by the
// merged runnable net.pubnative.lite.sdk.network.DispatchRunnable (case 10): its step does nothing here.
package com.adsurge.adn.v;

public class c {
    public void k() {
    }

    /** Run by the merged runnable app.colors.DispatchRunnable (its last kind): a receiver of a value; it keeps the last one. */
    public static class a_2 {
        public com.adsurge.adn.a.H_2 last;

        public void b(com.adsurge.adn.a.H_2 value) {
            last = value;
        }
    }
}
