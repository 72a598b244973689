// Stand-in for Firebase Realtime Database under the name App.onCreate uses (getInstance, connection,
// config.enablePersistence()); it is the same database as FirebaseDatabase.getInstance().
package realtimedb;

import com.google.firebase.database.FirebaseDatabase;

public class RealtimeDatabase {
    private static final RealtimeDatabase INSTANCE = new RealtimeDatabase();
    /** Set once the database is in use; persistence must be set before that. */
    public Object connection;
    public final Config config = new Config();

    public static RealtimeDatabase getInstance() {
        return INSTANCE;
    }

    public static final class Config {
        public void enablePersistence() {
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        }
    }
}
