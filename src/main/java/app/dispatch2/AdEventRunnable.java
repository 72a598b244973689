/*
 * Packages an e2_2 owner, an AdMetaInfo and a selector into a Runnable that later forwards the
 * meta info to one of two static e2_2 calls.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.e2_2;

public final class AdEventRunnable implements Runnable {
    /**
     * Forwarded unchanged as the second argument; the constructor does not check it.
     */
    public final AdMetaInfo extra;
    public final int kind;
    public final e2_2 target;

    public AdEventRunnable(e2_2 owner, AdMetaInfo adMetaInfo, int i) {
        this.kind = i;
        this.target = owner;
        this.extra = adMetaInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only kind 0 selects e2_2.a; any other value, such as 1 or -1, selects e2_2.b.
        switch (this.kind) {
            case 0:
                e2_2.a(this.target, this.extra);
                return;
            default:
                e2_2.b(this.target, this.extra);
                return;
        }
    }
}
