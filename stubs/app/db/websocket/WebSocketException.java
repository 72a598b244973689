// Stand-in for Firebase Realtime Database's websocket client (Tubesock) under a renamed name.
package app.db.websocket;

public class WebSocketException extends RuntimeException {
    public WebSocketException(String message) {
        super(message);
    }

    public WebSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
