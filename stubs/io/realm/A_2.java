// Stand-in for Realm Java's Realm.Transaction under its renamed name io.realm.A_2: c(realm) runs
// the writes. Implementers declare c(B_2) or c(Realm); each default hands on to the other.
package io.realm;

public interface A_2 {
    default void c(B_2 realm) {
        c((Realm) realm);
    }

    default void c(Realm realm) {
        c((B_2) realm);
    }
}
