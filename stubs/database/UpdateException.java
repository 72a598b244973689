// Stand-in for Firebase Realtime Database's DatabaseException under a renamed name.
package database;

public class UpdateException extends RuntimeException {
    public UpdateException(String message) {
        super(message);
    }
}
