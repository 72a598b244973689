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

    private static x_2 store;

    /** The token store (renamed getStore): the messaging preferences of this install. */
    public static synchronized x_2 d(android.content.Context context) {
        if (store == null) {
            store = new x_2();
            store.a = context.getSharedPreferences("com.google.android.gms.appid", android.content.Context.MODE_PRIVATE);
        }
        return store;
    }

    /** The app's metadata (renamed): c() is its version code. */
    public final Metadata i = new Metadata();

    public final class Metadata {
        public String c() {
            try {
                return String.valueOf(b.getPackageManager().getPackageInfo(b.getPackageName(), 0).versionCode);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }

    /** Hands a refreshed token on (renamed invokeOnTokenRefresh); no messaging service runs here. */
    public void f(String token) {
    }
}
