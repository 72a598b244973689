// Stand-in for Firestore's stored MaybeDocument proto: one of no document, document
// or unknown document, and the committed-mutations flag; the message is its own builder.
package storedproto;

import protos.Document;

public class MaybeDocument {
    public enum DocumentTypeCase {
        NO_DOCUMENT, DOCUMENT, UNKNOWN_DOCUMENT, DOCUMENTTYPE_NOT_SET
    }

    public NoDocument noDocument;
    public Document document;
    public UnknownDocument unknownDocument;
    public boolean hasCommittedMutations;

    public static MaybeDocument newBuilder() {
        return new MaybeDocument();
    }

    public MaybeDocument setNoDocument(NoDocument value) {
        noDocument = value;
        return this;
    }

    public MaybeDocument setDocument(Document value) {
        document = value;
        return this;
    }

    public MaybeDocument setUnknownDocument(UnknownDocument value) {
        unknownDocument = value;
        return this;
    }

    public MaybeDocument setHasCommittedMutations(boolean value) {
        hasCommittedMutations = value;
        return this;
    }

    public MaybeDocument build() {
        return this;
    }

    /**
     * Unlike a protobuf oneof, the setters here don't clear the other cases, so when several are
     * set the first non-null one in this order wins.
     */
    public DocumentTypeCase getDocumentTypeCase() {
        if (noDocument != null) return DocumentTypeCase.NO_DOCUMENT;
        if (document != null) return DocumentTypeCase.DOCUMENT;
        if (unknownDocument != null) return DocumentTypeCase.UNKNOWN_DOCUMENT;
        return DocumentTypeCase.DOCUMENTTYPE_NOT_SET;
    }

    public NoDocument getNoDocument() {
        return noDocument;
    }

    public Document getDocument() {
        return document;
    }

    public UnknownDocument getUnknownDocument() {
        return unknownDocument;
    }

    public boolean getHasCommittedMutations() {
        return hasCommittedMutations;
    }
}
