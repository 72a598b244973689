// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.connection;

/** The database host, namespace and whether it uses TLS. */
public class HostDescriptor {
    public final String host;
    public final String namespace;
    public final boolean secure;
    public final int kind;

    public HostDescriptor(String host, String namespace, boolean secure, int kind) {
        this.host = host;
        this.namespace = namespace;
        this.secure = secure;
        this.kind = kind;
    }
}
