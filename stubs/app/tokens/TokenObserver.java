// Stand-in for Firebase Auth's IdTokenListener under a renamed name.
package app.tokens;

public interface TokenObserver {
    void onIdTokenChanged(app.tokenevents.IdTokenSnapshot snapshot);
}
