// Stand-in for The WebSocket client's error under a renamed name.
package app.websocket;

public class SocketError extends Exception {
    public SocketError(String message, Throwable cause) {
        super(message, cause);
    }
}
