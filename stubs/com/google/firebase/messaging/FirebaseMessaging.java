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

    /** The app, context and metadata under the renamed names the token-store step reads. */
    public final d4.j_2 a = new d4.j_2();
    public android.content.Context b;
    public final Metadata i = new Metadata();

    public static class Metadata {
        /** The app version stored with a token. */
        public String c() {
            return "1";
        }
    }

    /** The token store of the context (preferences "com.google.android.gms.appid"). */
    public static x_2 d(android.content.Context context) {
        x_2 store = new x_2();
        store.a = context.getSharedPreferences("com.google.android.gms.appid", 0);
        return store;
    }

    /** A new token was stored: it is handed on as the current one. */
    public void f(String token) {
        latestToken = token;
    }

    public volatile String latestToken;
}
