// Stand-in for Cloud Firestore's FirebaseFirestoreSettings.Builder under its renamed name
// firestoresettings.SettingsBuilder: the defaults of the real builder; build() gives the settings
// that FirebaseFirestore.e(settings) keeps.
package firestoresettings;

import com.google.firebase.firestore.FirebaseFirestoreSettings;

public final class SettingsBuilder {
    public String host = "firestore.googleapis.com";
    public boolean sslEnabled = true;
    public boolean persistenceEnabled = true;
    public long cacheSizeBytes = 104857600L;

    public FirebaseFirestoreSettings build() {
        return new FirebaseFirestoreSettings(host, sslEnabled, persistenceEnabled, cacheSizeBytes);
    }
}
