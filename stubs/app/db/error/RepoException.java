// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.error;

public class RepoException extends RuntimeException {
    public RepoException(String message) {
        super(message);
    }
}
