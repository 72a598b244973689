// Stand-in for Firebase Realtime Database's WebSocket connection under a renamed name: its host.
package app.socket;

public class SocketConnection {
    public final SocketHost host;

    public SocketConnection(SocketHost host) {
        this.host = host;
    }
}
