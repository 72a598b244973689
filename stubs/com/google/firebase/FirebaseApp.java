// Stand-in for the Firebase app object: one default app.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new d4.j_2();

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    public static FirebaseApp initializeApp(Context context) {
        DEFAULT.context = context.getApplicationContext();
        return DEFAULT;
    }

    private Context context;

    /** The application context the app was initialised with, else the running application's. */
    public Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }

    /** Automatic data collection is on, as Firebase's default. */
    public boolean isDataCollectionEnabled() {
        return true;
    }

    /** The default app is never deleted here, so it is always active. */
    public void ensureActive() {
    }
}
