// Stand-in for Firestore's StructuredQuery proto: from, where (the app's filter as is),
// order by, limit, start and end cursors.
package protos;

import com.google.protobuf.Int32Value;
import java.util.ArrayList;
import java.util.List;

public class StructuredQuery {
    public final List<CollectionSelector> from = new ArrayList<>();
    public Object where;
    public final List<Order> orderBy = new ArrayList<>();
    public Int32Value limit;
    public Cursor startAt;
    public Cursor endAt;

    public enum Direction {
        DIRECTION_UNSPECIFIED, ASCENDING, DESCENDING
    }

    public static class CollectionSelector {
        public final String collectionId;
        public final boolean allDescendants;

        public CollectionSelector(String collectionId, boolean allDescendants) {
            this.collectionId = collectionId;
            this.allDescendants = allDescendants;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public boolean getAllDescendants() {
            return allDescendants;
        }
    }

    public static class FieldReference {
        public final String fieldPath;

        public FieldReference(String fieldPath) {
            this.fieldPath = fieldPath;
        }

        public String getFieldPath() {
            return fieldPath;
        }
    }

    public static class Order {
        public final FieldReference field;
        public final Direction direction;

        public Order(FieldReference field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }

        public FieldReference getField() {
            return field;
        }

        public Direction getDirection() {
            return direction;
        }
    }

    public static class Cursor {
        public final List values;
        public final boolean before;

        public Cursor(List values, boolean before) {
            this.values = values;
            this.before = before;
        }

        public List getValuesList() {
            return values;
        }

        public boolean getBefore() {
            return before;
        }
    }

    public int getFromCount() {
        return from.size();
    }

    /**
     * Takes no index and always gives the first selector, throwing on an empty list, while the
     * proto's getFrom takes an index.
     */
    public CollectionSelector getFrom() {
        return from.get(0);
    }

    public boolean hasWhere() {
        return where != null;
    }

    /**
     * Gives null when no filter is set, while a protobuf getter for an unset message field gives
     * its default instance; getLimit, getStartAt and getEndAt differ the same way.
     */
    public Object getWhere() {
        return where;
    }

    public int getOrderByCount() {
        return orderBy.size();
    }

    public Order getOrderBy(int index) {
        return orderBy.get(index);
    }

    public boolean hasLimit() {
        return limit != null;
    }

    public Int32Value getLimit() {
        return limit;
    }

    public boolean hasStartAt() {
        return startAt != null;
    }

    public Cursor getStartAt() {
        return startAt;
    }

    public boolean hasEndAt() {
        return endAt != null;
    }

    public Cursor getEndAt() {
        return endAt;
    }
}
