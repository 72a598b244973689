// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.platform;

import app.db.connection.RealtimeConnection;

/** Tells the connection when the app is deleted. */
public class ConnectionLifecycleListener {
    public final RealtimeConnection connection;

    public ConnectionLifecycleListener(RealtimeConnection connection) {
        this.connection = connection;
    }
}
