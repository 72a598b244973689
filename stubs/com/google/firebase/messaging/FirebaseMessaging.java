// Stand-in for Firebase Cloud Messaging: this install's token (made once, kept in
// localserver.Backend) and the executor the app runs token work on (c() getInstance, f executor).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import localserver.Backend;
import localserver.Tasks2;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public final Executor f = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "messaging");
        t.setDaemon(true);
        return t;
    });

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public static FirebaseMessaging c() {
        return INSTANCE;
    }

    public String blockingGetToken() {
        synchronized (Backend.class) {
            Object token = Backend.get("messaging/token");
            if (token == null) {
                token = "local-" + UUID.randomUUID();
                Backend.set("messaging/token", token);
            }
            return (String) token;
        }
    }

    public Task<String> getToken() {
        return Tasks2.run(this::blockingGetToken);
    }

    /** The application context the token sync registers its connectivity receiver on. */
    public android.content.Context b;

    /** Schedules a token sync task after the delay (seconds); there is no sync service here. */
    public static void b(long delaySeconds, y_2 task) {
    }

    /** The Firebase app this instance belongs to. */
    public final com.google.firebase.FirebaseApp a = com.google.firebase.FirebaseApp.getInstance();
}
