// Stand-in for Realm Java's RealmResults under its renamed name io.realm.X. Every result list
// the store makes is an X, so it passes as RealmResults too.
package io.realm;

public class X<E> extends RealmResults<E> {
    X(RealmQuery<E> query, boolean load) {
        super(query, load);
    }
}
