// Stand-in for Realm Java's RealmModel under its renamed name io.realm.Q.
package io.realm;

public interface Q extends RealmModel {
}
