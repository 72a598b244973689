// Stand-in for Cloud Firestore's FirebaseFirestoreSettings: the values a SettingsBuilder gives.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {
    public final String host;
    public final boolean sslEnabled;
    public final boolean persistenceEnabled;
    public final long cacheSizeBytes;

    /**
     * Public here; Firestore makes settings only through its Builder.
     */
    public FirebaseFirestoreSettings(String host, boolean sslEnabled, boolean persistenceEnabled, long cacheSizeBytes) {
        this.host = host;
        this.sslEnabled = sslEnabled;
        this.persistenceEnabled = persistenceEnabled;
        this.cacheSizeBytes = cacheSizeBytes;
    }
}
