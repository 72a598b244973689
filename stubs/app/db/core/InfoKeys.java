// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.core;

/** Keys of the repo's .info values. */
public final class InfoKeys {
    public static final String PRIMARY_STATUS = "authenticated";
    public static final String SECONDARY_STATUS = "connected";

    private InfoKeys() {
    }
}
