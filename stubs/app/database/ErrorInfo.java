// Stand-in for Firebase Realtime Database's DatabaseError under a renamed name: its message.
package app.database;

public class ErrorInfo {
    public final String message;

    public ErrorInfo(String message) {
        this.message = message;
    }
}
