// Stand-in for Firebase Realtime Database's websocket connection events under a renamed name.
package app.db.connection;

import java.util.concurrent.Executor;

import app.db.websocket.WebSocketException;

/** Passes the socket's events to its owner's executor. */
public class SocketEventHandler {
    public Owner owner;
    public WebSocketException error;

    public void onError(WebSocketException e) {
        error = e;
    }

    public static class Owner {
        public Executor executor;
    }
}
