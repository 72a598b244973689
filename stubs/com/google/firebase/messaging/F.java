// Stands in for Firebase Messaging's renamed analytics helper: a(intent) logs that a notification
// was opened. No analytics service runs here, so nothing is logged.
package com.google.firebase.messaging;

import android.content.Intent;

public final class F {
    private F() {
    }

    public static void a(Intent intent) {
    }
}
