// Stand-in for Realm Java's RealmAny (Mixed) under its renamed name io.realm.D_2: a query
// argument; b(value) = valueOf.
package io.realm;

public class D_2 {
    public final Object a;

    private D_2(Object value) {
        this.a = value;
    }

    public static D_2 b(String value) {
        return new D_2(value);
    }

    public static D_2 valueOf(Object value) {
        return new D_2(value);
    }
}
