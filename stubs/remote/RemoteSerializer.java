// Stand-in for Firestore's RemoteSerializer: resource names
// ("projects/<p>/databases/<d>/documents/<path>"), keys, timestamps and query targets. Filters and
// mutations are kept as the app's own objects.
package remote;

import com.google.protobuf.Int32Value;
import com.google.protobuf.Timestamp;
import firestore.core.CompositeFilter;
import java.util.List;
import model.DatabaseId;
import model.Document;
import model.ResourcePath;
import model.SnapshotVersion;
import protos.StructuredQuery;
import protos.Write;
import query.Bound;
import query.OrderBy;
import query.QueryTarget;
import storedproto.StoredTarget;

public class RemoteSerializer {
    public final DatabaseId databaseId;

    public RemoteSerializer(DatabaseId databaseId) {
        this.databaseId = databaseId;
    }

    public static String encodeQueryPath(DatabaseId databaseId, ResourcePath path) {
        String root = "projects/" + databaseId.projectId + "/databases/" + databaseId.databaseId + "/documents";
        return path.segments.isEmpty() ? root : root + "/" + path.canonicalString();
    }

    public static ResourcePath decodeResourceName(String name) {
        return ResourcePath.fromString(name);
    }

    /** Drops "projects/<p>/databases/<d>/documents". */
    public static ResourcePath extractLocalPath(ResourcePath path) {
        // Drops the first five segments without checking them, where Firestore first asserts that
        // the name has more than four segments and that the fifth is "documents".
        return new ResourcePath(path.segments.subList(5, path.segments.size()));
    }

    public String encodeKey(Document.Key key) {
        return encodeQueryPath(databaseId, ResourcePath.fromString(key.path));
    }

    public Document.Key decodeKey(String name) {
        // Firestore also asserts that the name's project and database match this serializer's, and
        // this stub does not.
        return new Document.Key(extractLocalPath(decodeResourceName(name)).canonicalString());
    }

    public static Timestamp encodeTimestamp(com.google.firebase.Timestamp timestamp) {
        return Timestamp.newBuilder().setSeconds(timestamp.getSeconds()).setNanos(timestamp.getNanoseconds()).build();
    }

    public static SnapshotVersion decodeVersion(Timestamp timestamp) {
        return new SnapshotVersion(new com.google.firebase.Timestamp(timestamp.getSeconds(), timestamp.getNanos()));
    }

    /**
     * Returns its argument unchanged, where Firestore decodes the proto filter into a model
     * Filter.
     */
    public static Object decodeFilter(Object where) {
        return where;
    }

    /**
     * Returns the Write unchanged, where Firestore decodes it into a Mutation.
     */
    public Object decodeMutation(Write write) {
        return write;
    }

    public StoredTarget.QueryProto encodeQueryTarget(QueryTarget target) {
        StoredTarget.QueryProto proto = new StoredTarget.QueryProto();
        StructuredQuery query = proto.structuredQuery;
        List<String> segments = target.path.segments;
        if (target.collectionGroup != null) {
            proto.parent = encodeQueryPath(databaseId, target.path);
            query.from.add(new StructuredQuery.CollectionSelector(target.collectionGroup, true));
        } else {
            proto.parent = encodeQueryPath(databaseId, new ResourcePath(segments.subList(0, segments.size() - 1)));
            query.from.add(new StructuredQuery.CollectionSelector(segments.get(segments.size() - 1), false));
        }
        if (target.filters.size() == 1) {
            query.where = target.filters.get(0);
        } else if (!target.filters.isEmpty()) {
            query.where = new CompositeFilter(target.filters, 1);
        }
        for (Object item : target.orderBys) {
            OrderBy orderBy = (OrderBy) item;
            query.orderBy.add(new StructuredQuery.Order(
                    new StructuredQuery.FieldReference(orderBy.field.canonicalString()),
                    orderBy.direction == 1 ? StructuredQuery.Direction.ASCENDING : StructuredQuery.Direction.DESCENDING));
        }
        if (target.limit != -1L) {
            query.limit = Int32Value.newBuilder().setValue((int) target.limit).build();
        }
        Bound startAt = target.startAt;
        if (startAt != null) {
            query.startAt = new StructuredQuery.Cursor(startAt.position, startAt.inclusive);
        }
        Bound endAt = target.endAt;
        if (endAt != null) {
            query.endAt = new StructuredQuery.Cursor(endAt.position, !endAt.inclusive);
        }
        return proto;
    }
}
