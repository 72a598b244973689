// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.util;

/** Whether the next auth token fetch must force a refresh. */
public class RefreshFlag {
    public boolean value;
}
