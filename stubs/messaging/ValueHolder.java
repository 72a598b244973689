// Stand-in for Cloud Firestore's DatabaseInfo under its renamed name: database id, persistence key, host and TLS flag.
package messaging;

public class ValueHolder {
    public final Object databaseId;
    public final Object persistenceKey;
    public final String host;
    public final boolean sslEnabled;

    public ValueHolder(Object databaseId, Object persistenceKey, String host, boolean sslEnabled) {
        this.databaseId = databaseId;
        this.persistenceKey = persistenceKey;
        this.host = host;
        this.sslEnabled = sslEnabled;
    }
}
