// Stand-in for Cloud Firestore's Document under its renamed name: its key (by path) and its field values.
package model;

public class Document {
    public final Key key;
    public final Object data;

    public Document(Key key, Object data) {
        this.key = key;
        this.data = data;
    }

    /** The document's key: its path from the database root. */
    public static final class Key implements Comparable<Key> {
        public final String path;

        public Key(String path) {
            this.path = path;
        }

        /** Keys sort by path, so a sorted map of changes is ordered like the documents. */
        @Override
        public int compareTo(Key other) {
            return path.compareTo(other.path);
        }
    }
}
