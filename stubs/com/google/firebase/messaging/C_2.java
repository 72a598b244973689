// Stands in for Firebase Messaging's TopicsSubscriber (renamed C_2): holds what it is made with;
// topics are not synced to a server here.
package com.google.firebase.messaging;

import android.content.Context;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class C_2 {
    public final FirebaseMessaging messaging;
    public final r_2 metadata;
    public final TopicsStore store;
    public final ObjectSlots rpc;
    public final Context context;
    public final ScheduledThreadPoolExecutor executor;

    public C_2(FirebaseMessaging messaging, r_2 metadata, TopicsStore store, ObjectSlots rpc,
            Context context, ScheduledThreadPoolExecutor executor) {
        this.messaging = messaging;
        this.metadata = metadata;
        this.store = store;
        this.rpc = rpc;
        this.context = context;
        this.executor = executor;
    }
}
