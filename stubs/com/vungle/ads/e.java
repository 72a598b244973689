// Stands in for the merged runnable class the renaming build put here; kind 10 is Firestore's
// scheduled garbage-collection run, which has no local cache to collect here.
package com.vungle.ads;

public final class e implements Runnable {
    public final Object target;
    public final int kind;

    public e(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
