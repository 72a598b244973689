// Stand-in for Firestore's stored UnknownDocument proto (name, version); the message is its own builder.
package storedproto;

import com.google.protobuf.Timestamp;

/**
 * Unlike protobuf, builder and message are one mutable object, and build returns this.
 */
public class UnknownDocument {
    public String name = "";
    public Timestamp version = Timestamp.getDefaultInstance();

    public static UnknownDocument newBuilder() {
        return new UnknownDocument();
    }

    public UnknownDocument setName(String name) {
        this.name = name;
        return this;
    }

    public UnknownDocument setVersion(Timestamp version) {
        this.version = version;
        return this;
    }

    public UnknownDocument build() {
        return this;
    }

    public String getName() {
        return name;
    }

    public Timestamp getVersion() {
        return version;
    }
}
