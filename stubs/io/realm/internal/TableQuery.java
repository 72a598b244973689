// Stand-in for Realm Java's internal TableQuery: the predicate tree of a query (groups of
// OR-joined branches of AND-joined conditions), evaluated against stored objects.
package io.realm.internal;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import io.realm.RealmAny;
import io.realm.internal.objectstore.OsKeyPathMapping;

/**
 * Holds a query as Java predicates tested against each object, where Realm's TableQuery builds a
 * native query; b() folds the innermost group into one condition of the enclosing branch, and
 * matches() throws while a group is still open.
 */
public class TableQuery {
    /** queryValidated, as Realm's generated code sets it. */
    public boolean e;
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();

    public TableQuery() {
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> g = new ArrayList<>();
        g.add(new ArrayList<>());
        return g;
    }

    public void add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> g = groups.peek();
        g.get(g.size() - 1).add(condition);
    }

    /** beginGroup */
    public void a() {
        groups.push(newGroup());
    }

    /** endGroup */
    public void b() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() called without a matching beginGroup()");
        }
        final List<List<Predicate<Object>>> g = groups.pop();
        add(o -> matches(g, o));
    }

    /** or */
    public void f() {
        groups.peek().add(new ArrayList<>());
    }

    /** notEqualTo(field, value) */
    public void e(OsKeyPathMapping mapping, String field, RealmAny value) {
        add(o -> !io.realm.RealmQuery.same(io.realm.RealmQuery.value(o, field), value.a, false));
    }

    public boolean matches(Object o) {
        if (groups.size() != 1) {
            throw new IllegalStateException("A beginGroup() is missing its endGroup()");
        }
        return matches(groups.peek(), o);
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object o) {
        for (List<Predicate<Object>> branch : group) {
            boolean all = true;
            for (Predicate<Object> p : branch) {
                if (!p.test(o)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}
