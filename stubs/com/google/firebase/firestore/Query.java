// Stand-in for Cloud Firestore queries over the in-memory store: equality filters, ordering,
// limits and start-after paging.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import localserver.Backend;
import localserver.Tasks2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction {ASCENDING, DESCENDING}

    public final String collection;
    public final FirebaseFirestore firestore;
    public final List<Object[]> filters;
    public final List<Object[]> orders;
    public final long limit;
    public final DocumentSnapshot startAfter;

    public Query(String collection, FirebaseFirestore firestore) {
        this(collection, firestore, new ArrayList<>(), new ArrayList<>(), -1, null);
    }

    public Query(String collection, FirebaseFirestore firestore, List<Object[]> filters, List<Object[]> orders, long limit,
                 DocumentSnapshot startAfter) {
        this.collection = collection;
        this.firestore = firestore;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.startAfter = startAfter;
    }

    /** A copy of this query with one part changed. */
    protected Query with(List<Object[]> filters, List<Object[]> orders, long limit, DocumentSnapshot startAfter) {
        return new Query(collection, firestore, filters, orders, limit, startAfter);
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> f = new ArrayList<>(filters);
        f.add(new Object[]{field, value});
        return with(f, orders, limit, startAfter);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> o = new ArrayList<>(orders);
        o.add(new Object[]{field, direction});
        return with(filters, o, limit, startAfter);
    }

    public Query limit(long limit) {
        return with(filters, orders, limit, startAfter);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return with(filters, orders, limit, snapshot);
    }

    /** Runs the query now on the store. */
    public List<DocumentSnapshot> run() {
        List<DocumentSnapshot> docs = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : Backend.documents(collection).entrySet()) {
            boolean match = true;
            for (Object[] f : filters) {
                Object v = e.getValue().get((String) f[0]);
                // A missing field reads as null, so a null filter also matches documents without
                // that field; Firestore matches only stored nulls.
                match &= v == null ? f[1] == null : v.equals(f[1]) || v instanceof Number && f[1] instanceof Number
                        && ((Number) v).doubleValue() == ((Number) f[1]).doubleValue();
            }
            if (match) {
                docs.add(new DocumentSnapshot(new DocumentReference(collection, e.getKey(), firestore), e.getValue()));
            }
        }
        // Documents lacking an ordered field are kept and rank lowest, where Firestore leaves them
        // out.
        Collections.sort(docs, (a, b) -> {
            for (Object[] o : orders) {
                int c = compare(a.get((String) o[0]), b.get((String) o[0]));
                if (c != 0) {
                    return o[1] == Direction.DESCENDING ? -c : c;
                }
            }
            return 0;
        });
        // The cursor is found by id among these results; Firestore positions it by the snapshot's
        // field values.
        if (startAfter != null) {
            int at = -1;
            for (int i = 0; i < docs.size(); i++) {
                if (docs.get(i).getId().equals(startAfter.getId())) {
                    at = i;
                }
            }
            docs = new ArrayList<>(docs.subList(at + 1, docs.size()));
        }
        // A limit below zero means no limit; Firestore rejects any limit below one.
        if (limit >= 0 && docs.size() > limit) {
            docs = new ArrayList<>(docs.subList(0, (int) limit));
        }
        return docs;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? b == null ? 0 : -1 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof Comparable && a.getClass() == b.getClass() ? ((Comparable) a).compareTo(b) : String.valueOf(a).compareTo(String.valueOf(b));
    }

    public Task<QuerySnapshot> get() {
        return Tasks2.run(() -> new QuerySnapshot(run()));
    }
}
