// Stand-in for Realm Java's RealmObjectProxy under its renamed name io.realm.internal.B_2
// (a() = realm$injectObjectContext). The in-memory store keeps model objects themselves, so no
// object implements it.
package io.realm.internal;

public interface B_2 {
    void a();
}
