// Stand-in for Firebase Auth's AuthStateListener under a renamed name.
package app.auth;

public interface AuthObserver {
}
