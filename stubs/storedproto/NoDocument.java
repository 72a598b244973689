// Stand-in for Firestore's stored NoDocument proto (name, read time); the message is its own builder.
package storedproto;

import com.google.protobuf.Timestamp;

public class NoDocument {
    public String name = "";
    public Timestamp readTime = Timestamp.getDefaultInstance();

    public static NoDocument newBuilder() {
        return new NoDocument();
    }

    public NoDocument setName(String name) {
        this.name = name;
        return this;
    }

    public NoDocument setReadTime(Timestamp readTime) {
        this.readTime = readTime;
        return this;
    }

    public NoDocument build() {
        return this;
    }

    public String getName() {
        return name;
    }

    public Timestamp getReadTime() {
        return readTime;
    }
}
