// Stand-in for the Firebase app object: one default app.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    public static FirebaseApp initializeApp(Context context) {
        DEFAULT.context = context.getApplicationContext();
        return DEFAULT;
    }

    /** The application context the app was initialised with. */
    public Context context;

    /** Automatic data collection is on, as Firebase's default. */
    public boolean isDataCollectionEnabled() {
        return true;
    }

    /** The default app is never deleted here, so it is always active. */
    public void ensureActive() {
    }
}
