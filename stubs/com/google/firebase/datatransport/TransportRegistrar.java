// Stand-in for Firebase's data-transport component registrar (renamed factory members): no
// transport is built here, nothing leaves the machine.
package com.google.firebase.datatransport;

import componentruntime.ScopedResolver;

public final class TransportRegistrar {
    public static Object a(ScopedResolver dependencies) {
        return null;
    }

    public static Object b(ScopedResolver dependencies) {
        return null;
    }

    public static Object c(ScopedResolver dependencies) {
        return null;
    }
}
