// Stand-in for Firestore's index definition proto under a renamed name: its fields.
package indexing;

import java.util.ArrayList;
import java.util.List;

public class IndexDefinition {
    public final List<IndexField> fields = new ArrayList<>();

    public List<IndexField> getFieldsList() {
        return fields;
    }
}
