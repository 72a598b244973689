// Stand-in for the Firebase Realtime Database exception App.onCreate throws.
package realtimedb;

public class RealtimeDatabaseException extends RuntimeException {
    public RealtimeDatabaseException(String message) {
        super(message);
    }
}
