/*
 * Packages a W1_2 owner, an AdMetaInfo and a selector into a Runnable that later passes both to
 * one of two static W1_2 calls.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.W1_2;

public final class AdInfoRunnable implements Runnable {
    public final AdMetaInfo extra;
    public final int kind;
    public final W1_2 target;

    public AdInfoRunnable(W1_2 owner, AdMetaInfo adMetaInfo, int i) {
        this.kind = i;
        this.target = owner;
        this.extra = adMetaInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 maps to W1_2.b and every other value to W1_2.a, the reverse of the letter order
        // AdEventRunnable uses.
        switch (this.kind) {
            case 0:
                W1_2.b(this.target, this.extra);
                return;
            default:
                W1_2.a(this.target, this.extra);
                return;
        }
    }
}
