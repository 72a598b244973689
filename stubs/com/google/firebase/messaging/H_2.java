// Stands in for Firebase Messaging's renamed service-bind request: b is the task that completes
// once the message has been handed to the service.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class H_2 {
    public final TaskCompletionSource b = new TaskCompletionSource();
}
