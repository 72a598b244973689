// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.core;

/** Passes token changes to the repo. */
public class AppCheckTokenListener {
    public final DatabaseRepo repo;

    public AppCheckTokenListener(DatabaseRepo repo) {
        this.repo = repo;
    }
}
