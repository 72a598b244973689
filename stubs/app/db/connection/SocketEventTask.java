// Stand-in for Firebase Realtime Database's websocket connection events under a renamed name.
package app.db.connection;

/** Tells the handler's owner of a socket event (kind 0 = opened). */
public class SocketEventTask implements Runnable {
    public final SocketEventHandler handler;
    public final int kind;

    public SocketEventTask(SocketEventHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
