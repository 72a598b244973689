// Stand-in for Firestore's Target.DocumentsTarget proto (document names); the message is its own builder.
package protos;

import java.util.ArrayList;
import java.util.List;

public class DocumentsTarget {
    public final List<String> documents = new ArrayList<>();

    public static DocumentsTarget newBuilder() {
        return new DocumentsTarget();
    }

    public DocumentsTarget addDocuments(String name) {
        documents.add(name);
        return this;
    }

    public DocumentsTarget build() {
        return this;
    }

    public int getDocumentsCount() {
        return documents.size();
    }

    public String getFirstDocument() {
        return documents.get(0);
    }
}
