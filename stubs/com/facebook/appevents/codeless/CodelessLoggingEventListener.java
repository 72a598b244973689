// Stand-in for the Facebook SDK's codeless click logger: its renamed log step; no event is logged.
package com.facebook.appevents.codeless;

import android.os.Bundle;

public final class CodelessLoggingEventListener {
    public static void a(Bundle parameters, String eventName) {
    }
}
