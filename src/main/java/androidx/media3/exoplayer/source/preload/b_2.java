/*
 * A predicate over DefaultPreloadManager.Status values; its field b, set at construction, chooses
 * which of two static SourcePreloadControl checks gives the answer.
 */
package androidx.media3.exoplayer.source.preload;

import messaging.ObjectPredicate;

public final class b_2 implements ObjectPredicate {
    // 0 selects the first status check, any other value the second
    public final int b;

    @Override // messaging.ObjectPredicate
    public final boolean apply(Object obj) {
        int i = this.b;
        // Any object that is not a Status throws ClassCastException here, before either check
        // runs.
        DefaultPreloadManager.Status status = (DefaultPreloadManager.Status) obj;
        switch (i) {
            case 0:
                return DefaultPreloadManager.SourcePreloadControl.b(status);
            default:
                return DefaultPreloadManager.SourcePreloadControl.c(status);
        }
    }

    public b_2(int i) {
        this.b = i;
    }
}
