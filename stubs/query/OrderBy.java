// Stand-in for Firestore's OrderBy: a direction (1 ascending, 2 descending) and a field.
package query;

import model.FieldPath;

public class OrderBy {
    public final int direction;
    public final FieldPath field;

    public OrderBy(int direction, FieldPath field) {
        this.direction = direction;
        this.field = field;
    }
}
