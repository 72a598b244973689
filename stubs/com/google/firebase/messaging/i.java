// Stand-in for a Firebase Messaging internal under its renamed name: binding to the app's messaging
// service with a message intent. No messaging service runs here, so the bind ends at once with no
// delivery (result -1).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class i {
    private i() {
    }

    public static Task<Object> a(Context context, Intent intent, boolean highPriority) {
        return Tasks.forResult((Object) (-1));
    }
}
