// Stand-in for Realm Java's RealmQuery over the in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import io.realm.internal.TableQuery;

public class RealmQuery<E> {
    /** The Realm this query reads. */
    public final Realm a;
    /** The predicate tree. */
    public final TableQuery b = new TableQuery();
    final Class<E> clazz;
    private final List<Comparator<Object>> sorts = new ArrayList<>();
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.a = realm;
        this.clazz = clazz;
    }

    // ---- value helpers ----

    public static Object value(Object o, String field) {
        Object current = o;
        for (String part : field.split("\\.")) {
            if (current == null) {
                return null;
            }
            current = RealmStore.get(current, part);
        }
        return current;
    }

    public static boolean same(Object v, Object arg, boolean insensitive) {
        if (v == null || arg == null) {
            return v == arg;
        }
        if (v instanceof Number && arg instanceof Number) {
            return compare(v, arg) == 0;
        }
        if (insensitive && v instanceof String && arg instanceof String) {
            return ((String) v).equalsIgnoreCase((String) arg);
        }
        return v.equals(arg);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object x, Object y) {
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        if (x instanceof Number && y instanceof Number) {
            if (x instanceof Double || x instanceof Float || y instanceof Double || y instanceof Float) {
                return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            }
            return Long.compare(((Number) x).longValue(), ((Number) y).longValue());
        }
        return ((Comparable) x).compareTo(y);
    }

    /**
     * Only the part before the first dot is checked here, and value types are not checked against
     * the field, while Realm validates every step of a linked path and rejects a mismatched
     * argument type.
     */
    private void checkField(String field) {
        RealmStore.field(RealmStore.tableClass(clazz), field.split("\\.")[0]);
    }

    private RealmQuery<E> where(String field, java.util.function.Predicate<Object> test) {
        checkField(field);
        b.add(o -> test.test(value(o, field)));
        return this;
    }

    // ---- conditions (real names) ----

    public RealmQuery<E> equalTo(String field, Object value) {
        return where(field, v -> same(v, value, false));
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return where(field, v -> same(v, value, casing == Case.INSENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        return where(field, v -> !same(v, value, false));
    }

    public RealmQuery<E> in(String field, Object[] values) {
        return where(field, v -> {
            for (Object x : values) {
                if (same(v, x, false)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> greaterThan(String field, Object value) {
        return where(field, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, Object value) {
        return where(field, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String field, Object value) {
        return where(field, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, Object value) {
        return where(field, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return where(field, v -> v instanceof String && (casing == Case.INSENSITIVE
                ? ((String) v).toLowerCase().contains(value.toLowerCase()) : ((String) v).contains(value)));
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        return where(field, v -> v instanceof String && ((String) v).startsWith(value));
    }

    public RealmQuery<E> isNull(String field) {
        return where(field, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String field) {
        return where(field, v -> v != null);
    }

    public RealmQuery<E> isEmpty(String field) {
        return where(field, v -> v == null || "".equals(v));
    }

    public RealmQuery<E> isNotEmpty(String field) {
        return where(field, v -> v != null && !"".equals(v));
    }

    public RealmQuery<E> beginGroup() {
        b.a();
        return this;
    }

    public RealmQuery<E> endGroup() {
        b.b();
        return this;
    }

    public RealmQuery<E> or() {
        b.f();
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    /** Each sort is applied after the ones before it, so the last one orders first. */
    public RealmQuery<E> sort(String field, Sort order) {
        checkField(field);
        Comparator<Object> c = (x, y) -> compare(value(x, field), value(y, field));
        sorts.add(order == Sort.DESCENDING ? c.reversed() : c);
        return this;
    }

    public RealmQuery<E> limit(long count) {
        if (count < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + count);
        }
        this.limit = count;
        return this;
    }

    // ---- evaluation ----

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        a.h();
        List<Object> out = new ArrayList<>();
        for (Object o : a.store.all(clazz)) {
            if (b.matches(o)) {
                out.add(o);
            }
        }
        for (Comparator<Object> c : sorts) {
            out.sort(c);
        }
        if (limit > 0 && out.size() > limit) {
            out = new ArrayList<>(out.subList(0, (int) limit));
        }
        out.replaceAll(o -> a.store.view(clazz, o));
        return (List<E>) out;
    }

    public long count() {
        return evaluate().size();
    }

    public E findFirst() {
        List<E> all = evaluate();
        return all.isEmpty() ? null : all.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, true);
    }

    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(this, false);
    }

    public RealmResults<E> findAllSorted(String field) {
        return sort(field).findAll();
    }

    public RealmResults<E> findAllSorted(String field, Sort order) {
        return sort(field, order).findAll();
    }

    public RealmResults<E> findAllSortedAsync(String field, Sort order) {
        return sort(field, order).findAllAsync();
    }

    public boolean isValid() {
        return !a.isClosed();
    }
}
