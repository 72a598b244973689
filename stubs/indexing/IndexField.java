// Stand-in for Firestore's index field proto under a renamed name: path, array config, order.
package indexing;

public class IndexField {
    public String fieldPath;
    public Object arrayConfig;
    public IndexOrder order;

    public String getFieldPath() {
        return fieldPath;
    }

    public Object getArrayConfig() {
        return arrayConfig;
    }

    public IndexOrder getOrder() {
        return order;
    }
}
