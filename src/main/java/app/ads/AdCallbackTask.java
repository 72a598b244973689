/*
 * Wraps one call on an ad callback, together with the ad it concerns, as a Runnable. The kind
 * chosen at construction decides which of the callback's four single-argument methods run invokes.
 */
package app.ads;

import com.adsurge.adn.ads.AdSurgeAd;

public final class AdCallbackTask implements Runnable {
    public final com.adsurge.adn.b0.a_2 callback;
    public final AdSurgeAd ad;

    public AdCallbackTask(com.adsurge.adn.b0.a_2 callback, AdSurgeAd ad, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // Kind 0 calls b, 1 calls c and 2 calls d. Every other value, negatives included, falls
        // through to a.
        switch (this.kind) {
            case 0:
                this.callback.b(this.ad);
                return;
            case 1:
                this.callback.c(this.ad);
                return;
            case 2:
                this.callback.d(this.ad);
                return;
            default:
                this.callback.a(this.ad);
                return;
        }
    }

    public final int kind;
}
