// Stands in for Firebase Messaging's renamed analytics helper: a(intent) logs that a notification
// was opened. No analytics service runs here, so nothing is logged.
package com.google.firebase.messaging;

import android.content.Intent;

public final class F {
    private F() {
    }

    public static void a(Intent intent) {
    }

    /** Starts the service (the wake lock is only a device matter, not held here). */
    public static android.content.ComponentName c(android.content.Context context, Intent intent) {
        return context.startService(intent);
    }
}
