// Stand-in for Firestore's index field order under a renamed name.
package indexing;

public enum IndexOrder {
    ORDER_UNSPECIFIED, ASCENDING, DESCENDING
}
