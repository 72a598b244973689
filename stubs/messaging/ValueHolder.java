// Stand-in for kind 1 of messaging/ValueHolder.kt (Cloud Firestore's DatabaseInfo: database id,
// persistence key, host and TLS flag) with that class's constructor and accessors, while the Kotlin
// file is listed. Delete this file when messaging/ValueHolder.kt comes into the build.
package messaging;

public class ValueHolder {
    public final Object data;
    public Object holder;
    public boolean closed;
    public Object extra;

    public ValueHolder(model.DatabaseId databaseId, String name, String token, boolean enabled) {
        this.data = name;
        this.extra = databaseId;
        this.holder = token;
        this.closed = enabled;
    }

    public Object getHolder() {
        return holder;
    }

    public boolean getClosed() {
        return closed;
    }
}
