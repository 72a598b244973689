// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.core;

/** Where the database lives. */
public class RepoInfo {
    public String host;
    public String namespace;
    public boolean secure;
}
