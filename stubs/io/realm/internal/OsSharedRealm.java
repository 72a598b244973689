// Stand-in for Realm Java's OsSharedRealm: the store's version and its notifier.
package io.realm.internal;

import java.util.function.LongSupplier;

public class OsSharedRealm {
    private final LongSupplier version;
    public final RealmNotifier realmNotifier = new RealmNotifier();

    public OsSharedRealm(LongSupplier version) {
        this.version = version;
    }

    public u_2 getVersionID() {
        return new u_2(version.getAsLong());
    }

    /** Runs transaction callbacks on the looper of the thread that adds them. */
    public static class RealmNotifier {
        public void addTransactionCallback(Runnable callback) {
            android.os.Looper looper = android.os.Looper.myLooper();
            if (looper == null) {
                callback.run();
            } else {
                new android.os.Handler(looper).post(callback);
            }
        }
    }
}
