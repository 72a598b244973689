// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.core;

/** Passes token changes to the repo. */
public class AuthTokenListener {
    public final DatabaseRepo repo;

    public AuthTokenListener(DatabaseRepo repo) {
        this.repo = repo;
    }
}
