// Stand-in for Firebase Realtime Database under the name the follow, token and splash code use.
package database;

import com.google.firebase.database.FirebaseDatabase;

public final class FirebaseDatabaseProvider {
    private FirebaseDatabaseProvider() {
    }

    public static FirebaseDatabase getInstance() {
        return FirebaseDatabase.getInstance();
    }
}
