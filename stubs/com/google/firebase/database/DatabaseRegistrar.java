// Stand-in for Firebase Realtime Database's component registrar (renamed factory members): no
// database component is built here.
package com.google.firebase.database;

import componentruntime.ScopedResolver;

public final class DatabaseRegistrar {
    public static Object a(ScopedResolver dependencies) {
        return null;
    }
}
