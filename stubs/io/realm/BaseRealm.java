// Stand-in for Realm Java's BaseRealm: applicationContext is the application context that
// Realm.init keeps; sharedRealm the shared realm.
package io.realm;

import android.content.Context;

public abstract class BaseRealm {
    public static Context applicationContext;
    /** The shared realm: its version and notifier. */
    public io.realm.internal.OsSharedRealm sharedRealm;

    public abstract boolean isClosed();
}
