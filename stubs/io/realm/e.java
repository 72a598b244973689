// Stand-in for Realm Java's BaseRealm under its renamed name io.realm.e: h is the application
// context that Realm.init keeps; f_3 the shared realm.
package io.realm;

import android.content.Context;

public abstract class e {
    public static Context h;
    /** The shared realm: its version and notifier. */
    public io.realm.internal.OsSharedRealm f_3;

    public abstract boolean isClosed();
}
