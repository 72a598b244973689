// Stand-in for Firestore's MutableDocument: key, version, type (2 found, 3 no document,
// 4 unknown), state (2 committed mutations) and data.
package model;

public class MutableDocument {
    public final Document.Key key;
    public SnapshotVersion version = SnapshotVersion.NONE;
    public int documentType = 1;
    public int documentState;
    public ObjectData data = new ObjectData();

    public MutableDocument(Document.Key key) {
        this.key = key;
    }

    public static MutableDocument newNoDocument(Document.Key key, SnapshotVersion version) {
        MutableDocument document = new MutableDocument(key);
        document.version = version;
        document.documentType = 3;
        return document;
    }

    public MutableDocument convertToFound(SnapshotVersion version, ObjectData data) {
        this.version = version;
        this.documentType = 2;
        this.data = data;
        this.documentState = 0;
        return this;
    }

    public boolean isFoundDocument() {
        return documentType == 2;
    }

    @Override
    public String toString() {
        // Shows only the path and type code, while Firestore's MutableDocument.toString also lists
        // version, read time, state and value.
        return "MutableDocument(" + key.path + ", " + documentType + ")";
    }
}
