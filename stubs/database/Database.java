// Stand-in for Firebase Realtime Database under the renamed name the profile, follow and personal
// page code use (with the inlined update internals): the same in-memory tree as FirebaseDatabase.
package database;

public class Database {
    private static final Database INSTANCE = new Database();

    public static Database getInstance() {
        return INSTANCE;
    }

    public DatabaseRef getReference() {
        return new DatabaseRef(this, new core.DataPath(""));
    }

    /** Runs a scheduled write (the SDK's repo queue; here at once, in order). */
    public void schedule(Runnable operation) {
        operation.run();
    }
}
