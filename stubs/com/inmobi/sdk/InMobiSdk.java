// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the start-up steps DelayedStartupTask names do nothing here.
package com.inmobi.sdk;

public final class InMobiSdk {
    public static void b() {
    }

    // The start-up result step: tells the listener, null meaning success.
    public static void b(SdkInitializationListener listener, String error) {
        listener.onInitializationComplete(error == null ? null : new Error(error));
    }
}
