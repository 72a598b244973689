// Stand-in for Realm Java's raw-predicate entry under its renamed name io.realm.E: a(query,
// mapping, predicate, args) adds a condition written in Realm's query language. The forms called
// are "<field> <op> $<n>" with op ==, !=, BEGINSWITH, ENDSWITH, CONTAINS (optionally [c]).
package io.realm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;

public final class E {
    private static final Pattern FORM = Pattern.compile(
            "\\s*((?:[^\\s\\\\]|\\\\ )+)\\s+(==|!=|BEGINSWITH|ENDSWITH|CONTAINS)(\\[c\\])?\\s+\\$(\\d+)\\s*",
            Pattern.CASE_INSENSITIVE);

    private E() {
    }

    public static void a(TableQuery query, OsKeyPathMapping mapping, String predicate, RealmAny[] args) {
        Matcher m = FORM.matcher(predicate);
        if (!m.matches()) {
            throw new IllegalArgumentException("Illegal Argument: Invalid predicate: '" + predicate + "'");
        }
        final String field = m.group(1).replace("\\ ", " ");
        final String op = m.group(2).toUpperCase();
        final boolean insensitive = m.group(3) != null;
        final Object arg = args[Integer.parseInt(m.group(4))].a;
        query.add(o -> {
            Object v = RealmQuery.value(o, field);
            switch (op) {
                case "==":
                    return RealmQuery.same(v, arg, insensitive);
                case "!=":
                    return !RealmQuery.same(v, arg, insensitive);
                default:
                    if (!(v instanceof String) || arg == null) {
                        return false;
                    }
                    String s = insensitive ? ((String) v).toLowerCase() : (String) v;
                    String a = insensitive ? arg.toString().toLowerCase() : arg.toString();
                    return op.equals("BEGINSWITH") ? s.startsWith(a) : op.equals("ENDSWITH") ? s.endsWith(a) : s.contains(a);
            }
        });
    }
}
