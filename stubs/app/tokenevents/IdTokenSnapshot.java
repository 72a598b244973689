// Stand-in for Firebase's InternalTokenResult under a renamed name.
package app.tokenevents;

public class IdTokenSnapshot {
    public final String token;

    public IdTokenSnapshot(String token) {
        this.token = token;
    }
}
