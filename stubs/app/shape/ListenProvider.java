// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.shape;

/** Starts and stops listens for a sync tree (no server here). */
public class ListenProvider extends J4.u_2 {
    public final int kind;

    public ListenProvider(int kind) {
        this.kind = kind;
    }
}
