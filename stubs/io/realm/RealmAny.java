// Stand-in for Realm Java's RealmAny (Mixed): a query argument.
package io.realm;

public class RealmAny {
    public final Object a;

    private RealmAny(Object value) {
        this.a = value;
    }

    public static RealmAny valueOf(Object value) {
        return new RealmAny(value);
    }
}
