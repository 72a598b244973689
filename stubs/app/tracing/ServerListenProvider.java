// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.tracing;

/** Starts and stops listens for a sync tree (no server here). */
public class ServerListenProvider extends J4.u_2 {
    public final int kind;

    public ServerListenProvider(int kind) {
        this.kind = kind;
    }
}
