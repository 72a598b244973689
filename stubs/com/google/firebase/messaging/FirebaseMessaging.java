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

    /** The Firebase app this messaging instance belongs to (renamed type d4.j_2). */
    public final d4.j_2 a = (d4.j_2) com.google.firebase.FirebaseApp.getInstance();
    /** The application context. */
    public final android.content.Context b = a.getContext();
    /** The app's metadata (version code). */
    public final r_2 i = new r_2(b);
    private static x_2 store;

    /** The token store: the shared preferences Firebase keeps tokens in. */
    public static synchronized x_2 d(android.content.Context context) {
        if (store == null) {
            store = new x_2();
            store.a = context.getSharedPreferences("com.google.android.gms.appid", 0);
        }
        return store;
    }

    /** Tells the app's messaging service about a new token, as Firebase's NEW_TOKEN intent. */
    public void f(String token) {
        android.content.Intent intent = new android.content.Intent("com.google.firebase.messaging.NEW_TOKEN")
                .putExtra("token", token).setPackage(b.getPackageName());
        b.startService(intent);
    }
}
