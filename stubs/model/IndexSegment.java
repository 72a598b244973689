// Stand-in for Firestore's FieldIndex.Segment: a field path and its kind (1 ascending, 2 descending, 3 contains).
package model;

public class IndexSegment {
    public final int kind;
    public final FieldPath fieldPath;

    public IndexSegment(int kind, FieldPath fieldPath) {
        this.kind = kind;
        this.fieldPath = fieldPath;
    }
}
