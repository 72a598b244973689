// Stand-in for the Firebase app object: one default app.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    public static FirebaseApp initializeApp(Context context) {
        DEFAULT.context = context;
        return DEFAULT;
    }

    /** The context given to initializeApp. */
    public Context context;

    /** The default app is never deleted here. */
    public void ensureActive() {
    }

    /** Automatic data collection is on unless the app turns it off; nothing turns it off here. */
    public boolean isDataCollectionEnabled() {
        return true;
    }

    /** The default app's name. */
    public String getName() {
        return "[DEFAULT]";
    }

    /** The key other apps' stored values are prefixed with (the default app uses none). */
    public String getPersistenceKey() {
        return getName();
    }
}
