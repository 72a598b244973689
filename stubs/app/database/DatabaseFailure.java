// Stand-in for Firebase Realtime Database's DatabaseException under a renamed name.
package app.database;

public class DatabaseFailure extends RuntimeException {
    public DatabaseFailure(String message) {
        super(message);
    }
}
